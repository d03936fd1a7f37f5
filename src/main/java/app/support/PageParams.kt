package app.support

/** A page's size as the layout sets it. */
class PageParams {
    /**
     * Stays 0 until a layout lambda writes the height.
     */
    @JvmField var heightDp = 0f
}
