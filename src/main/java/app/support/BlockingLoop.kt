package app.support

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.completeWith

/** A CompletableDeferred that a blocking caller polls and then reads. */
class BlockingLoop(private val deferred: CompletableDeferred<Any?>) {
    fun isCompleted(): Boolean = deferred.isCompleted

    /**
     * getCompleted throws while the deferred is incomplete, so check isCompleted first; a failed
     * result is rethrown here.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun getResult(): Any? = deferred.getCompleted()

    fun completeWith(result: Result<Any?>) = deferred.completeWith(result)

    suspend fun await(): Any? = deferred.await()
}
