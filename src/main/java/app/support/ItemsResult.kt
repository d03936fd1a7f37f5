package app.support

/** The widgets of a backup, as flattened provider component names. */
class ItemsResult(@JvmField val items: List<String>)
