package app.support

/** One key and its value for a map. */
class KeyValue(@JvmField val key: String, @JvmField val value: Any?)
