package app.support

import android.content.Intent
import android.provider.Settings

/** Flips the media player switch; without media access, asks for notification access first. */
class MediaPlayerClickAction(private val available: Boolean, private val host: LauncherHost, val sink: PreferenceSink) : (Any?, Any?) -> Unit {
    override fun invoke(page: Any?, view: Any?) {
        if (!available) {
            // NEW_TASK because this context is not known to be an activity; the switch is left
            // unchanged.
            sink.context.startActivity(Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            return
        }
        val key = "dralalio.launcher.key.SHOW_MEDIA_PLAYER"
        // A missing key reads as true, so the first tap turns the player off.
        host.preferences.edit().putBoolean(key, !host.preferences.getBoolean(key, true)).apply()
    }
}
