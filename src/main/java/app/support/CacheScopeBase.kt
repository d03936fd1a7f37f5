package app.support

/** One app as a screen lists it: its package and the name shown. */
open class CacheScopeBase(@JvmField val packageName: String, @JvmField val displayName: String)
