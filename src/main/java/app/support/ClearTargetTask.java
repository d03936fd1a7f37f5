package app.support;

/** Tells a mode-0 dispatcher's listener that the task was canceled, unless it was detached. */
public final class ClearTargetTask implements Runnable {
    private final ResultDispatcher dispatcher;

    public ClearTargetTask(int kind, ResultDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void run() {
        // Holds the dispatcher's lock, so a detach cannot clear target between the check and the
        // call.
        synchronized (dispatcher.lock) {
            if (dispatcher.target != null) {
                ((ResultTarget) dispatcher.target).onComplete();
            }
        }
    }
}
