package app.support

/** Measures items stacked one below the other. */
open class ItemsOwner {
    class Measured(@JvmField val extent: Extent)

    fun measure(items: ItemsResult) = Measured(Extent(0f, items.heights.sum()))
}
