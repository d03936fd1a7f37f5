package app.support

/** The items of a page with their heights (px). */
class ItemsResult(@JvmField val heights: List<Float>)
