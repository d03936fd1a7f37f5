package app.support

/** A place of the app whose display settings are kept apart (the home screen, a folder, ...), and the name shown for it. */
open class CacheScopeBase @JvmOverloads constructor(@JvmField val name: String, @JvmField val displayName: CharSequence = name)
