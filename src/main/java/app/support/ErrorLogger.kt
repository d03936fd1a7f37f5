package app.support

import android.util.Log

/** Reports a handled failure to the log. */
open class ErrorLogger {
    fun report(message: String, error: Throwable) {
        Log.e("Launcher", message, error)
    }
}

object CrashReporter : ErrorLogger() {
    @JvmStatic
    fun report(error: Throwable) = report(error.toString(), error)

    @JvmStatic
    fun logError(error: Throwable, message: String) = report(message, error)
}
