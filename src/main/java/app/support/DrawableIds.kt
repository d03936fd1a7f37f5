package app.support

/** The id an icon is kept under: its item's id (CustomIcon rows name items by it). */
object DrawableIds {
    /**
     * Anything other than an ItemRecord throws ClassCastException.
     */
    fun toId(item: Any): Int = (item as ItemRecord).id.toInt()
}
