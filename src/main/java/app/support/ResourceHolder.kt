package app.support

/** A drawable resource to show. */
class ResourceHolder(@JvmField val resId: Int)
