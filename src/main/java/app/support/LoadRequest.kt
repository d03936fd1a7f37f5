package app.support

/** What was loaded for one item. */
class LoadRequest(@JvmField val value: Any?)
