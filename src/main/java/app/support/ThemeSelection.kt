package app.support

/**
 * themeIndex is read-only and fixed when the selection is made.
 */
class ThemeSelection(val themeIndex: Int)
