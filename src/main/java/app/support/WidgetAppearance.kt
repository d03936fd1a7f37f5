package app.support

/** A widget's look: its scale, or null for the theme's own. */
class WidgetAppearance(val scale: Float?)
