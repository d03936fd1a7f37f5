package app.support

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/** The media player needs the app to read the media sessions, which notification access grants. */
class MediaSupport(private val context: Context) {
    /**
     * Checks only this package; the result changes whenever the user toggles notification access.
     */
    fun isAvailable(): Boolean = context.packageName in NotificationManagerCompat.getEnabledListenerPackages(context)
}
