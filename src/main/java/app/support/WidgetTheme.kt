package app.support

/** The colours widgets are drawn in. */
class WidgetTheme(val textColor: Int)
