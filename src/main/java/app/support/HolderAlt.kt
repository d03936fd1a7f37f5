package app.support

/** A view's optional click callback. */
class HolderAlt(@JvmField val callback: Callback?)
