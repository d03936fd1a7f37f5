package app.support

/** Measures items stacked one below the other, each a row of the given height (px). */
open class ItemsOwner(private val rowHeight: Float) {
    class Measured(@JvmField val extent: Extent)

    /**
     * Height is the count times rowHeight, e.g. 5 items at 48 px give 240 px.
     */
    fun measure(items: ItemsResult) = Measured(Extent(0f, items.items.size * rowHeight))
}
