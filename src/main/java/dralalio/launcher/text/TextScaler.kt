package dralalio.launcher.text

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The user's text size factor (1 = as designed), and its changes. */
class TextScaler {
    private val factor = MutableStateFlow(1f)
    /**
     * Read-only outside, so only setScaleFactor changes the factor.
     */
    val updates: StateFlow<Float> get() = factor

    fun scaleFactor(): Float = factor.value

    /**
     * Setting the same value again emits nothing, since StateFlow skips equal values.
     */
    fun setScaleFactor(value: Float) {
        factor.value = value
    }
}
