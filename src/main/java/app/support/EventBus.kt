package app.support

/** The app's event bus: listeners subscribe to an AppEvent and are told when it is posted. */
class EventBus {
    fun interface Listener {
        fun onEvent(event: AppEvent)
    }

    private val listeners = mutableMapOf<AppEvent, MutableList<Listener>>()

    @Synchronized
    fun subscribe(event: AppEvent, listener: Listener) {
        listeners.getOrPut(event) { mutableListOf() } += listener
    }

    /**
     * The listeners are copied under the lock and called outside it. A listener that subscribes
     * during a post is only called on the next post.
     */
    fun post(event: AppEvent) = synchronized(this) { listeners[event].orEmpty().toList() }.forEach { it.onEvent(event) }
}
