package app.support

/** An item's CustomIcon row: the icon pack (source) its icon comes from; none without a row. */
data class Entry(val key: Int, val type: Int, val source: String?)
