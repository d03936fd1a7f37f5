package app.support

import kotlin.coroutines.Continuation

/** Restores an old record of the history. */
class RestoreRecordCoroutine(private val controller: HistoryController, private val record: CacheScopeBase, completion: Continuation<*>?, label: Int) :
    Function2<Any?, Any?, Any?> {
    override fun invoke(receiver: Any?, continuation: Any?): Any {
        // The restore runs directly inside invoke; receiver, continuation and label play no part.
        controller.restore(record)
        return Unit
    }
}
