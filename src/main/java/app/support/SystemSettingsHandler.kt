package app.support

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/** Opens the battery optimisation list (1), or the vendor's autostart screen (0; the app's system settings where there is none). */
class SystemSettingsHandler(private val mode: Int, private val context: Context, val extra: Any?) : () -> Unit {
    override fun invoke() {
        // Any mode other than 1 takes the autostart path.
        val intent =
            if (mode == 1) Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS)
            else AppModule.getAutostartIntent() ?: Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        // NEW_TASK lets a context that is not an activity start the screen.
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
