package dralalio.launcher.text

import android.content.Context

/** The user's text settings: the system font scale. */
class TextSettings(private val context: Context) {
    /**
     * Read on every call, never cached.
     */
    fun fontScale(): Float = context.resources.configuration.fontScale
}
