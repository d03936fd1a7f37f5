package app.support

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** An app on the home screen: its id (the package), label, icon and launch intent. */
class LaunchableItem(val itemId: String, val label: CharSequence, val icon: Drawable?, val intent: Intent) : Launchable {
    /** Starts the app; true once started. */
    override fun launch(context: Context, cont: Any?): Any? = suspendCall(cont) {
        withContext(Dispatchers.Main) {
            // Copies the intent, so the stored one never gets the flag; NEW_TASK because the
            // context may not be an activity.
            context.startActivity(Intent(intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            true
        }
    }
}
