package app.support

/** The current page: where its content starts (px). */
class PageState(@JvmField val anchor: Float)
