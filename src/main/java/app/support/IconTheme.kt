package app.support

/** The icon colours of the current theme. */
class IconTheme(val palette: IconPalette)
