package app.support;

import java.util.concurrent.Future;

/** Stand-in for the crash-reporting service's task handle. */
public final class PendingTask {
    public final Future<?> future;

    public PendingTask(Future<?> future) {
        this.future = future;
    }
}
