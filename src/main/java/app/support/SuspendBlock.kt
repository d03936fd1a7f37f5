package app.support

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** Work to run on a live activity, callable as a suspend lambda (activity, continuation). */
abstract class SuspendBlock : SuspendFunction2 {
    abstract suspend fun run(activity: ActivityHolder)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(activity: Any?, continuation: Any?): Any? =
        suspend { run(activity as ActivityHolder) }.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
}
