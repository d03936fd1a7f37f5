package app.support

/** Asks for the items or shortcuts of one app of one user. */
open class LoadRequest(@JvmField val packageName: String, @JvmField val userSerial: Long)
