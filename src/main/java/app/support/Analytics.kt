package app.support

import android.util.Log

/** The app's usage events: written to the log and kept for this run. */
class Analytics {
    val events = mutableListOf<String>()

    @Synchronized
    fun log(event: String) {
        events += event
        Log.i("Launcher", "event $event")
    }
}
