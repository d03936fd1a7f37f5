package app.support

import dralalio.launcher.theming.ThemeStorage

/** Holds the installed themes' storage. */
class ThemeHolder(@JvmField val store: ThemeStorage)
