package app.support

/** The fades the screens use. */
object FadeDefaults {
    /**
     * Example: starts at once and lasts 250 ms.
     */
    @JvmField val standard = FadeConfig(0L, 250L)
}
