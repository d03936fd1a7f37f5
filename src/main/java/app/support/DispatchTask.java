package app.support;

import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;
import java.util.concurrent.Executor;

/**
 * Runs a mode-4 dispatcher's continuation on the finished source task, then relays the outcome of
 * the task it returns to the dependent task (the dispatcher's target).
 */
public final class DispatchTask implements Runnable {
    private final ResultDispatcher dispatcher;
    private final ResultListener source;

    public DispatchTask(int kind, ResultDispatcher dispatcher, ResultListener source, boolean unused) {
        this.dispatcher = dispatcher;
        this.source = source;
    }

    @Override
    public void run() {
        ResultListener dependent = (ResultListener) dispatcher.target;
        Task<Object> next;
        try {
            next = ((LockObject) dispatcher.lock).then(source);
        } catch (RuntimeExecutionException e) {
            // Unwraps the continuation's own exception. A cause that is not an Exception keeps the
            // wrapper.
            dependent.setException(e.getCause() instanceof Exception ? (Exception) e.getCause() : e);
            return;
        } catch (Exception e) {
            dependent.setException(e);
            return;
        }
        // A null task cannot be listened to, so the dependent task fails instead.
        if (next == null) {
            dependent.setException(new NullPointerException("Continuation returned null"));
            return;
        }
        // Listeners run on the completing thread, and the dispatcher relays success, failure and
        // cancel alike.
        Executor direct = Runnable::run;
        next.addOnSuccessListener(direct, dispatcher);
        next.addOnFailureListener(direct, dispatcher);
        next.addOnCanceledListener(direct, dispatcher);
    }
}
