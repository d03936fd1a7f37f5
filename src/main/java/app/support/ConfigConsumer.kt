package app.support

/** Takes each value of a setting. */
fun interface ConfigConsumer {
    /**
     * Receives the setting with each value, so one consumer can serve several settings.
     */
    fun accept(config: ItemConfig, value: Float)
}
