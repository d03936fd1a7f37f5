package app.support

import android.graphics.Color
import dralalio.launcher.theming.ThemeController

/** The icon colours for the theme: a dark shape with a white glyph, or the other way round. */
fun iconStyleOf(theme: Any): IconStyle =
    if ((theme as ThemeController).currentState().value.dark) IconStyle(Color.WHITE, Color.DKGRAY)
    else IconStyle(Color.DKGRAY, Color.WHITE)
