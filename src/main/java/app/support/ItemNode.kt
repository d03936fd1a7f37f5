package app.support

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/** A thread-context element; getComponent sets its value on the current thread and returns the old one. */
interface ItemNode : ThreadContextElement<Any?> {
    /**
     * Returns the previous value, which restoreThreadContext later needs to put back.
     */
    fun getComponent(context: CoroutineContext): Any? = updateThreadContext(context)
}
