package app.support

import android.graphics.Rect
import dralalio.launcher.ui.HomeActivity
import java.lang.ref.WeakReference
import java.util.concurrent.Executor
import java.util.function.Consumer

/**
 * The window-layout listeners: each is told the window's bounds when it registers and whenever
 * publish is called. Listener scopes are kept weakly and dropped once collected or closed.
 */
class ListenerRegistry(private val metrics: WindowMetricsSource) {
    private val listeners = mutableListOf<Pair<Executor, Consumer<Any?>>>()
    private val scopes = mutableListOf<WeakReference<ProducerChannel>>()
    var layout: Rect? = null
        private set

    /**
     * The first delivery is made while holding the lock, so an inline executor calls the listener
     * under it.
     */
    @Synchronized
    fun register(activity: HomeActivity?, executor: Executor, listener: Consumer<Any?>) {
        listeners += executor to listener
        // Without an activity the last published layout is reused; if still null, the listener
        // first hears on publish.
        if (activity != null) layout = metrics.getScreenSize(activity)
        layout?.let { executor.execute { listener.accept(it) } }
    }

    @Synchronized
    fun unregister(listener: Consumer<Any?>) {
        // Matches by identity; every registration of that listener is removed.
        listeners.removeAll { it.second === listener }
    }

    @Synchronized
    fun scopeCount() = scopes.count { it.get() != null }

    /** The activity's window bounds changed: tells every listener and live scope. */
    fun publish(activity: HomeActivity) {
        val bounds = metrics.getScreenSize(activity)
        // Copies are taken under the lock and used after it, so listeners and scopes are told
        // without holding it.
        val targets = synchronized(this) {
            layout = bounds
            // A collected scope gives null, which also makes the test true, so collected and
            // closed scopes both go.
            scopes.removeAll { it.get()?.isClosedForSend != false }
            listeners.toList() to scopes.mapNotNull { it.get() }
        }
        targets.first.forEach { (executor, listener) -> executor.execute { listener.accept(bounds) } }
        targets.second.forEach { it.trySend(bounds) }
    }

    companion object {
        /** Keeps scope (weakly) until it closes or is collected; it gets the current layout at once. */
        fun register(registry: ListenerRegistry, scope: WeakReference<ProducerChannel>, cont: Any?): Any? = suspendCall(cont) {
            // Added before the layout is sent, so a publish in between can send the same bounds
            // twice.
            synchronized(registry) { registry.scopes += scope }
            registry.layout?.let { scope.get()?.trySend(it) }
            Unit
        }
    }
}
