package app.support

/** The default value the app's container hands out; null until one is set. */
object DefaultsHolder {
    /**
     * Plain field with no volatile, so set it before other threads read it.
     */
    @JvmField var defaultValue: Any? = null
}
