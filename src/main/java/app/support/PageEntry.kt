package app.support

/** A page and its layout. */
class PageEntry(@JvmField val layout: Layout) {
    /** Where the page's content starts (px). */
    class Layout(@JvmField val startOffset: Float)
}
