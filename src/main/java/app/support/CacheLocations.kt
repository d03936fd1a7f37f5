package app.support

import okio.FileSystem
import okio.Path

/** Where the app caches files: set from the app's cache folder when the app starts. */
object CacheLocations {
    @JvmField val fileStore: FileSystem = FileSystem.SYSTEM
    /**
     * Null until the app sets it at start, so readers must allow for null.
     */
    @JvmField var cacheRoot: Path? = null
}
