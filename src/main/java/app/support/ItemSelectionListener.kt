package app.support

/** Hears which list item became the current one. */
fun interface ItemSelectionListener {
    /**
     * Called with the newly current item, not with the one it replaced.
     */
    fun onItemSelected(item: ListItem)
}
