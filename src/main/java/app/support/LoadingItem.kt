package app.support

/** A backup entry: its texts, whether it is expanded, and when that last changed (elapsed ms). */
class LoadingItem(
    id: Long, @JvmField val title: CharSequence, @JvmField val subtitle: CharSequence?, @JvmField val icon: Int, @JvmField val extras: Any?,
    @JvmField val isExpanded: Boolean, @JvmField val changedAt: Long,
) : ListItem(id) {
    /**
     * Only the id counts, so an item with new texts or state stays equal.
     */
    override fun equals(other: Any?) = other is LoadingItem && other.id == id

    override fun hashCode() = id.hashCode()
}
