package app.support

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** A published flag: a StateFlow of the last value set. */
class Setter {
    private val state = MutableStateFlow(false)
    val flow: StateFlow<Boolean> get() = state

    fun setValue(value: Boolean) {
        state.value = value
    }
}
