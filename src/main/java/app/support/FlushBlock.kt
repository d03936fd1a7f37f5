package app.support

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

/** The key batcher's flush job: waits the batch time (its timestamp field, in ms), then flushes. */
class FlushBlock(private val owner: DataCollectionConsent, completion: Continuation<*>?, kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The flush runs only after the delay; cancelling the job while it waits skips the flush.
        delay(owner.timestamp)
        owner.flush()
    }
}
