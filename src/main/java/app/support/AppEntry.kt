package app.support

/** An app as the launcher lists it: its package, its launch activity (if known) and its label. */
class AppEntry(@JvmField val packageName: String, @JvmField val className: String?, @JvmField val label: String)
