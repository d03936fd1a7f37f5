package app.support

import androidx.lifecycle.Lifecycle

/** androidx Lifecycle.State values. */
object LifecycleState {
    @JvmField val INITIALIZED = Lifecycle.State.INITIALIZED
}
