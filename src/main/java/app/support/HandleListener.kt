package app.support

interface HandleListener {
    /**
     * Not a fun interface, so Kotlin callers need an object, not a lambda.
     */
    fun onHandle(event: HandleEvent)
}
