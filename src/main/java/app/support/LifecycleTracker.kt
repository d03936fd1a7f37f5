package app.support

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** The lifecycle of an activity that isn't an androidx one: the activity moves it, observers hear each event. */
class LifecycleTracker(private val owner: LifecycleOwner) : Lifecycle() {
    @JvmField var state: State = State.INITIALIZED
    private val observers = ArrayList<LifecycleEventObserver>()

    override fun getCurrentState(): State = state

    /** Adds an observer; it hears nothing for the states passed before. */
    fun onAttach(observer: LifecycleEventObserver) {
        observers.add(observer)
    }

    override fun addObserver(observer: LifecycleObserver) = onAttach(observer as LifecycleEventObserver)

    override fun removeObserver(observer: LifecycleObserver) {
        observers.remove(observer)
    }

    fun handle(event: Event) {
        state = event.targetState
        for (observer in observers.toList()) observer.onStateChanged(owner, event)
    }
}
