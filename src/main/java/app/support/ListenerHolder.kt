package app.support

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.support.BackgroundTasks.runTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/** A coroutine scope bound to a lifecycle: cancelled when the lifecycle is destroyed. */
class ListenerHolder(@JvmField val lifecycle: LifecycleTracker) : CoroutineScope, LifecycleEventObserver {
    /**
     * SupervisorJob: one child's failure leaves the others running.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main.immediate

    /** Starts following the lifecycle (LauncherBackgroundTask body 9). */
    fun register() {
        launch(Dispatchers.Main.immediate) { runTask<Any?>(LauncherBackgroundTask(null, this@ListenerHolder, null, 9)) }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Only DESTROYED is at or below DESTROYED; the observer is removed before the scope is
        // cancelled.
        if (source.lifecycle.currentState <= Lifecycle.State.DESTROYED) {
            lifecycle.removeObserver(this)
            coroutineContext.cancel()
        }
    }
}
