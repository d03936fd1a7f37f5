package app.support

/** Whether a rebound theme preview goes back to its top. */
object PreviewConfig {
    /**
     * Shared by every preview; on unless set otherwise.
     */
    @JvmField var resetScroll = true
}
