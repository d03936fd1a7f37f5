package app.support

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.job
import kotlin.coroutines.CoroutineContext

/** Job helpers: a context's job, and a handler run as soon as the job is cancelling. */
object Jobs {
    /**
     * context.job throws when the context has no Job.
     */
    @JvmStatic
    fun getJob(context: CoroutineContext) = context.job

    /**
     * With onCancelling true, the handler runs as soon as cancelling starts, not at final
     * completion.
     */
    @OptIn(InternalCoroutinesApi::class)
    @JvmStatic
    fun invokeOnCompletion(job: Job, invokeImmediately: Boolean, handler: ThreadState) = job.invokeOnCompletion(true, invokeImmediately, handler)
}
