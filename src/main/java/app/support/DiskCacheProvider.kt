package app.support

/** The shared asset disk cache, made on first use. */
object DiskCacheProvider {
    /**
     * Kotlin's default lazy is synchronized, so the factory runs once even across threads.
     */
    @JvmField val lazyCache: Lazy<Any?> = lazy { ServiceFactory(5).create() }
}
