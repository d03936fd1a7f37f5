package app.support

import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.InternalCoroutinesApi
import kotlin.coroutines.CoroutineContext

/** A coroutine that can be started with a CoroutineStart given as its ordinal + 1. */
@OptIn(InternalCoroutinesApi::class)
open class TaskBase(context: CoroutineContext, active: Boolean) : AbstractCoroutine<Unit>(context, true, active) {
    /**
     * start 1 is DEFAULT (ordinal 0); 0 or a value past the last entry throws
     * IndexOutOfBoundsException.
     */
    fun start(start: Int, receiver: TaskBase, block: suspend CoroutineScope.() -> Unit) =
        start(CoroutineStart.entries[start - 1], receiver, block)
}
