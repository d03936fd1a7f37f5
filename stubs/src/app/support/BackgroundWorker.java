package app.support;

/** Stand-in for the crash-reporting service's background worker: holds its task worker. */
public final class BackgroundWorker {
    public final TaskWorker delegate = new TaskWorker();
}
