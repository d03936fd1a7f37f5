package app.support

import android.util.Log

/** Reports a handled failure to the log. */
open class ErrorLogger {
    /**
     * Trims the error's own trace, so later reads and rethrows see the shortened one.
     */
    fun report(message: String, error: Throwable) {
        // Like crash reports, the log keeps at most 1024 frames: the first and the last 512.
        @Suppress("UNCHECKED_CAST")
        error.stackTrace = AppModule.getInstance().trimStackTrace(error.stackTrace as Array<StackTraceElement?>) as Array<StackTraceElement>
        Log.e("Launcher", message, error)
    }
}

/**
 * report(error) uses the error's toString() as the message.
 */
object CrashReporter : ErrorLogger() {
    @JvmStatic
    fun report(error: Throwable) = report(error.toString(), error)

    @JvmStatic
    fun logError(error: Throwable, message: String) = report(message, error)
}
