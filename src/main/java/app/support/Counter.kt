package app.support

/** An entry with its index in a list. */
class Counter(@JvmField val index: Int)
