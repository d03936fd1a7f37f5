package app.support;

/** Hands a finished task to a dispatcher's listener: 18 complete, 20 failure, 26 success. */
public final class DispatchRunnable implements Runnable {
    private final int kind;
    private final ResultDispatcher dispatcher;
    private final ResultListener task;

    public DispatchRunnable(int kind, ResultDispatcher dispatcher, ResultListener task, boolean unused) {
        this.kind = kind;
        this.dispatcher = dispatcher;
        this.task = task;
    }

    @Override
    public void run() {
        // The target check and the call both happen under a single hold of the lock, and the
        // listener runs while it is held.
        synchronized (dispatcher.lock) {
            // Detached in the meantime: the listener hears nothing.
            if (dispatcher.target == null) {
                return;
            }
            switch (kind) {
                case 18:
                    ((ResultSource) dispatcher.target).onComplete(task);
                    break;
                case 20:
                    ((ResultReceiver) dispatcher.target).onError(task.getException());
                    break;
                // Any kind other than 18 or 20 is taken as success.
                default:
                    ((ResultSubscriber) dispatcher.target).onResult(task.getResult());
            }
        }
    }
}
