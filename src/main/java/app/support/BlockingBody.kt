package app.support

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Runs a suspend block and completes the loop's deferred with its result or failure. */
class BlockingBody(private val loop: BlockingLoop, private val block: SuspendFunction2, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        // A failure thrown by the block completes the deferred as failed instead of escaping
        // invoke.
        loop.completeWith(runCatching { (block as suspend CoroutineScope.() -> Any?)(scope) })
    }
}
