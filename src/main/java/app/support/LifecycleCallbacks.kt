package app.support

interface LifecycleCallbacks {
    fun onStart()

    /**
     * No trim level is passed, so every trim is handled alike.
     */
    fun onTrimMemory()
}
