package app.support

object LocationDefaults {
    /**
     * A compile-time constant: callers inline it, so changing it needs them rebuilt.
     */
    const val VERSION = 1
}
