package app.support

import android.content.Context
import android.content.Intent

/** The app's context for the code that needs one. */
class ContextHolder(@JvmField val context: Context) {
    @JvmField val value: Context = context

    /** The label of a button that opens the intent (LauncherBackgroundTask body 11). */
    fun openButtonLabel(intent: Intent): String = BackgroundTasks.run(LauncherBackgroundTask(this, intent, null, 11))
}
