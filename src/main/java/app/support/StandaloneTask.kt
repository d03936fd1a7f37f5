package app.support

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.handleCoroutineException
import kotlin.coroutines.CoroutineContext

/** A coroutine with no parent to take its failure: the failure goes to the context's exception handler. */
@OptIn(InternalCoroutinesApi::class)
class StandaloneTask(context: CoroutineContext, active: Boolean) : TaskBase(context, active) {
    override fun handleJobException(exception: Throwable): Boolean {
        handleCoroutineException(context, exception)
        return true
    }
}
