package app.support

/** A view's optional long-click callback (it answers whether it handled the click). */
class Holder(@JvmField val callback: Callback?)
