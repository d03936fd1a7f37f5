package app.support

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** A suspended coroutine waiting for one value. */
class SuspendedCall(private val continuation: Continuation<Any?>) {
    /**
     * Call at most once; a continuation cannot be resumed twice.
     */
    fun resume(value: Any?) = continuation.resume(value)
}
