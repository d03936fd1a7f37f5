package app.support

import dralalio.launcher.theming.ThemeState

/** What icons of one load are rendered with: the style, its colours and the theme. */
data class IconPackLoadState(val style: AnyconsStyle, val iconStyle: IconStyle, val themeState: ThemeState)
