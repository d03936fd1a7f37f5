package dralalio.launcher.theming

import android.content.Context
import app.support.ThemeProvider
import app.support.ThemedContext

/** The app's themes: the current one, and contexts that apply a theme. */
class ThemeManager(private val context: Context) : ThemeProvider {
    @JvmField var currentTheme = android.R.style.Theme_Material_Light_NoActionBar

    fun createThemedContext(theme: Int) = ThemedContext(context, theme)
}
