package app.support;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Stand-in for the crash-reporting service's worker: runs tasks one at a time on its own thread. */
public final class TaskWorker {
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "crash-worker");
        thread.setDaemon(true);
        return thread;
    });

    /** Runs the worker: waits until every task submitted before has run. */
    public void execute() {
        try {
            executor.submit(() -> null).get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public PendingTask submit(Callable<?> task) {
        return new PendingTask(executor.submit(task));
    }
}
