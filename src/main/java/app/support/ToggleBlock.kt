package app.support

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** The coroutine body that does a switch's work and then turns it on. */
class ToggleBlock(private val holder: ToggleHolder, completion: Continuation<*>?, private val label: Int) : Function2<Any?, Any?, Any?> {
    /**
     * Starts turnOn on the caller's thread with no dispatcher. turnOn never suspends, so its Unit
     * comes back directly. The continuation must be a Continuation<Unit>.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? =
        suspend { holder.turnOn() }.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
}
