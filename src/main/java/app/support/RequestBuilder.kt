package app.support

/** A request for display settings: reads the saved ones of each place and takes the bound result. */
class RequestBuilder(saved: Map<String, DisplaySettingsBuilder>) {
    @JvmField val reader = Reader(saved)
    /**
     * Null until bind.
     */
    var settings: DisplaySettings? = null
        private set

    class Reader(private val saved: Map<String, DisplaySettingsBuilder>) {
        /**
         * A place with nothing saved reads as a fresh DisplaySettingsBuilder(0, false), never
         * null.
         */
        fun lookup(scope: CacheScopeBase): Any = saved[scope.name] ?: DisplaySettingsBuilder(0, false)
    }

    fun bind(settings: DisplaySettings) {
        this.settings = settings
    }

    fun map(mapper: RequestMapper) = DispatchLambda(19, mapper).invoke(this)
}
