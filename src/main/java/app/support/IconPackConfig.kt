package app.support

import android.content.SharedPreferences
import dralalio.launcher.icon.icon_pack.anycons.AnyconsConfig

/** The icon pack the user picked: an installed icon-pack app's package, or an "anycons:" style id. */
class IconPackConfig(private val prefs: SharedPreferences) : IconPackSetting {
    /**
     * Setting null removes the key. apply writes in the background, but reads see the new value at
     * once.
     */
    var selected: String?
        get() = prefs.getString(KEY, null)
        set(value) = prefs.edit().putString(KEY, value).apply()

    companion object {
        const val KEY = "dralalio.launcher.key.ICON_PACK"

        fun isAnyconsId(id: String): Boolean = id.startsWith(AnyconsConfig.PREFIX)
    }
}
