package app.support

import kotlinx.coroutines.CoroutineScope

/** A settings switch whose turning on is pending work; state is its NavState. */
class ToggleHolder(@JvmField val state: Any, @JvmField val scope: CoroutineScope) {
    /** Whether the switch may take the new value now; false while the pending change runs. */
    fun onCheckedChange(checked: Boolean) = DispatchLambda(22, this).invoke(checked) as Boolean

    /** The pending change: the switch turns on. */
    fun turnOn() {
        (state as NavState).apply {
            // pending is cleared before enabled is set. A state that isn't a NavState fails the
            // cast.
            pending = false
            enabled = true
        }
    }
}
