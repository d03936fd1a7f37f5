package app.support;

import java.util.concurrent.TimeUnit;

/** Stand-in for the crash-reporting service's task wait: waits up to four seconds. */
public final class TaskAwaiter {
    public static Object await(PendingTask task) throws Exception {
        return task.future.get(4, TimeUnit.SECONDS);
    }
}
