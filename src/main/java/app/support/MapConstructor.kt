package app.support

/** Makes a new, empty map. */
interface MapConstructor {
    /**
     * Returns Any, so callers must cast to the map type they expect.
     */
    fun createMap(): Any
}
