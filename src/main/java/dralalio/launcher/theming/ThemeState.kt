package dralalio.launcher.theming

/** Whether the theme is dark. */
data class ThemeState(val dark: Boolean)
