package app.support

/** Names a launcher item: its component's flattened name, its package and the user's serial. */
class ItemKey(@JvmField val name: String, @JvmField val packageName: String, @JvmField val userSerial: Long)
