package app.support

/** Sizes of the pager's pages. */
object LayoutMath {
    /** From a start offset to the end of the extent (px). */
    @JvmStatic
    fun span(start: Float, extent: Extent) = extent.end - start

    /** A size already divided by the density, as dp. */
    @JvmStatic
    fun toDp(value: Float) = value
}
