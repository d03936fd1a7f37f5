package app.support

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Waits for the loop's deferred and returns its value (label 28 of its merged class). */
class LoopBody(private val loop: BlockingLoop, completion: Continuation<*>?, label: Int) : suspend (CoroutineScope) -> Any? {
    /**
     * completion and label are not read; every call waits on the same loop.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? = loop.await()
}
