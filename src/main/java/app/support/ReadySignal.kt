package app.support

import kotlinx.coroutines.CompletableDeferred

/** Completes once, when its owner is ready. */
class ReadySignal {
    private val deferred = CompletableDeferred<Unit>()

    /**
     * Later calls return false and leave the signal as it was.
     */
    fun complete() = deferred.complete(Unit)

    fun await(cont: Any?): Any? = suspendCall(cont) { deferred.await() }
}
