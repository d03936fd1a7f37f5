package app.support

import android.util.Log

/** Logs a task's outcome for debugging. */
fun failureCheck(message: String) {
    // Debug priority, which device log settings may drop, so put nothing essential here.
    Log.d("Launcher", message)
}
