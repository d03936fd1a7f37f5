package app.support

import android.util.Log

object Logger {
    fun error(message: String) {
        // Every message goes under the one tag "Launcher", at error level.
        Log.e("Launcher", message)
    }
}
