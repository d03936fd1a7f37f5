package app.support

/** A hidden app as the Themes screen lists it: its package (the scope's name) and its label. */
class HiddenAppItem(@JvmField val packageName: String, displayName: String) : CacheScopeBase(packageName, displayName)
