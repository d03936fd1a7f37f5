package app.support

/** The listeners of a list model. */
class ItemListeners {
    /**
     * A plain ArrayList is not synchronized, so touch it from one thread only.
     */
    @JvmField val listeners = ArrayList<ItemListListener>()
}
