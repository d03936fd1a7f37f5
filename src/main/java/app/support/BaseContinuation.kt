package app.support

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * A continuation that runs its own state machine: invokeSuspend gets the resumed value (or a
 * failed result, see ResultKt) and gives its outcome or the suspension marker; the outcome goes
 * on to completion.
 */
abstract class BaseContinuation(private val completion: Continuation<Any?>?) : Continuation<Any?> {
    abstract fun invokeSuspend(result: Any?): Any?

    override val context: CoroutineContext get() = completion!!.context

    override fun resumeWith(result: Result<Any?>) {
        val outcome = try {
            val value = invokeSuspend(result.getOrElse { ResultKt.failure(it) })
            // A suspended step returns here, and the later resume calls resumeWith again, so
            // completion is not told yet.
            if (value === CoroutineSingletons.COROUTINE_SUSPENDED) return
            Result.success(value)
        } catch (e: Throwable) {
            Result.failure(e)
        }
        // Both a value and a thrown failure go on to completion; a null completion throws here.
        completion!!.resumeWith(outcome)
    }
}
