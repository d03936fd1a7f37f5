package app.support

import kotlinx.coroutines.flow.StateFlow

/** A source of one value. */
class FlowSource(@JvmField val value: Any?) {
    /** The value as a state flow that starts at it (ShortcutTask 15). */
    fun flow() = ShortcutTask(15).invoke(this) as StateFlow<*>
}
