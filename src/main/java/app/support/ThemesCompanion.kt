package app.support

import android.content.Context
import android.content.Intent
import dralalio.launcher.themes.ThemesActivity

/** Opens the Themes screen. */
open class ThemesCompanion {
    /** The Themes screen, showing the theme with key themeKey when given. */
    fun intent(context: Context, themeKey: String?): Intent =
        Intent(context, ThemesActivity::class.java).putExtra(ThemesActivity.EXTRA_THEME_KEY, themeKey)
}
