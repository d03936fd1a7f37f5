package app.support

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The flow is typed Any?, so later values need not be ints.
 */
object IntFlowHolder {
    /** A state flow that starts at value. */
    @JvmStatic
    fun wrap(value: Any?) = MutableStateFlow(value)
}
