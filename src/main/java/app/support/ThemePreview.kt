package app.support

/** What the preview shows before a theme applies: its colour. */
class ThemePreview(val payload: Int)
