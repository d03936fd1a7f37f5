package app.support

/** Closes the open screen: the home shows itself again. */
class Closer(private val coordinator: Lazy<ScreenCoordinator>) {
    /**
     * Selecting no screen brings the home back; the coordinator is resolved only at the first
     * close.
     */
    fun close() = coordinator.value.selectScreen(null)
}
