package app.support

/** Removes the listener from the events' registry once its channel closes (kind 4). */
class UnregisterAction(val kind: Int, val events: ActivityEvents, val listener: ChannelListener) : () -> Unit {
    /**
     * kind isn't read here; each run unregisters the same listener.
     */
    override fun invoke() = events.registry.unregister(listener)
}
