package app.support

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Work to run on a live activity, callable as a suspend lambda (activity, continuation). A block
 * made with an arity and a completion is instead a merged block of two arguments: dispatch starts
 * it with its continuation last, runTransition carries on with a result.
 */
abstract class SuspendBlock : SuspendFunction2 {
    constructor()

    /**
     * Both arguments are ignored; nothing is stored.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(arity: Int, completion: Continuation<Any?>?)

    open suspend fun run(activity: ActivityHolder) {
        // Activity blocks must override run; a block that doesn't fails on its first call.
        throw UnsupportedOperationException("Not an activity block")
    }

    /**
     * Only blocks of two arguments override dispatch and runTransition; the defaults throw.
     */
    open fun dispatch(first: Any?, second: Any?, continuation: Any?): Any? =
        throw UnsupportedOperationException("Not a block of two arguments")

    open fun runTransition(result: Any?): Any? = throw UnsupportedOperationException("Not a block of two arguments")

    @Suppress("UNCHECKED_CAST")
    override fun invoke(activity: Any?, continuation: Any?): Any? =
        suspend { run(activity as ActivityHolder) }.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
}
