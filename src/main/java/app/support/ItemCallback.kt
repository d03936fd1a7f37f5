package app.support

/** Called with each new app list; 0 shows it in the source's list. */
class ItemCallback(private val source: ItemSource, private val id: Int) : (Any?) -> Unit {
    /**
     * A value that isn't a List throws ClassCastException here; element types are never checked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(apps: Any?) {
        source.shown = apps as List<String>
    }
}
