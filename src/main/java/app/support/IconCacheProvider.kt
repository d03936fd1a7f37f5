package app.support

/** Gives the app's icon cache. */
class IconCacheProvider(private val cache: IconCache) {
    /**
     * Always the cache given at construction; no new cache is made.
     */
    fun getIconCache(): IconCache = cache
}
