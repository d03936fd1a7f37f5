package dralalio.launcher.theming

import android.app.Activity
import android.content.SharedPreferences
import android.view.ViewGroup
import app.support.ThemeProvider
import android.view.ContextThemeWrapper

/** The home screen's colour themes: the chosen one is saved and paints the screen. */
class ThemeManager(private val activity: Activity, private val preferences: SharedPreferences) : ThemeProvider {
    /** The style resource of the current theme, for themed previews. */
    @JvmField var currentTheme = android.R.style.Theme_Material_Light_NoActionBar

    fun createThemedContext(theme: Int) = ContextThemeWrapper(activity, theme)

    /**
     * 0, the first of COLORS, until a theme has been applied.
     */
    val themeIndex get() = preferences.getInt(KEY, 0)

    /** animate is not used: the colour changes at once. */
    @Suppress("UNUSED_PARAMETER")
    fun applyTheme(index: Int, animate: Boolean) {
        // apply() writes to disk in the background, but themeIndex already reads the new index
        // from memory.
        preferences.edit().putInt(KEY, index).apply()
        // index must be 0 to 2. The first child of the content frame is painted; with no child,
        // only the index is saved.
        activity.findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0)?.setBackgroundColor(COLORS[index])
    }

    companion object {
        const val KEY = "theme"
        /** Light, dark, blue. */
        val COLORS = intArrayOf(0xFFF5F5F5.toInt(), 0xFF202124.toInt(), 0xFF1A3A6B.toInt())
    }
}
