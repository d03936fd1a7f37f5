package app.support

/** A place of the app whose display settings are kept apart (the home screen, a folder, ...). */
open class CacheScopeBase(@JvmField val name: String) {
    /** The name shown for it. */
    @JvmField var displayName: CharSequence = name
}
