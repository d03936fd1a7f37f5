package app.support

/** Hears that a list's items were replaced. */
fun interface ItemListListener {
    /**
     * Gets the whole new list each time, not only what changed.
     */
    fun onItemsChanged(items: List<*>)
}
