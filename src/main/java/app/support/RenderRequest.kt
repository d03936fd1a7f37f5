package app.support

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

/** A background work item of the app's work runner; payload() starts it (its result, deferred). */
abstract class RenderRequest(private val scope: CoroutineScope) {
    abstract suspend fun doWork(): Any?

    /** Asked before a foreground run (legacy path): what to show while it runs, or null. */
    open suspend fun foregroundInfo(): String? = null

    /**
     * Starts doWork at once in scope; each call starts a separate run.
     */
    fun payload(): Deferred<Any?> = scope.async { doWork() }
}
