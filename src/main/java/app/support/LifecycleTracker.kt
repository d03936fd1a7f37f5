package app.support

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

/** An activity's lifecycle as the merged code reads it: its state as a field, observers attached with onAttach. */
class LifecycleTracker(private val lifecycle: Lifecycle) {
    @JvmField var state: Lifecycle.State = lifecycle.currentState

    init {
        // Copies currentState on every event; this observer is never removed, so it follows the
        // lifecycle to the end.
        lifecycle.addObserver(LifecycleEventObserver { _, _ -> state = lifecycle.currentState })
    }

    fun onAttach(observer: LifecycleEventObserver) = lifecycle.addObserver(observer)

    fun removeObserver(observer: LifecycleEventObserver) = lifecycle.removeObserver(observer)
}
