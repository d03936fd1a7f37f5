package app.support

/** How big an icon is drawn, in pixels. */
class IconOptions(val size: Int)
