package app.support;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

/** Job helpers: a context's job, and a handler run as soon as the job is cancelling. */
public final class Jobs {
    private Jobs() {
    }

    public static Job getJob(CoroutineContext context) {
        return JobKt.getJob(context);
    }

    public static DisposableHandle invokeOnCompletion(Job job, boolean invokeImmediately, ThreadState handler) {
        return job.invokeOnCompletion(true, invokeImmediately, handler);
    }
}
