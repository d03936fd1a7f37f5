package app.support;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

/**
 * The app's Play services Task: it completes once (result, failure or cancel) and hands the outcome
 * to each listener through a ResultDispatcher, on the listener's executor. Listeners added with an
 * Activity are detached when that activity stops.
 */
public class ResultListener extends Task<Object> {
    private final Object lock = new Object();
    private final List<Cancelable> listeners = new ArrayList<>();
    private boolean complete;
    /**
     * Written only inside finish, under the lock, together with the other outcome fields.
     */
    public boolean canceled;
    private Object result;
    private Exception exception;

    public void setResult(Object value) {
        finish(value, null, false);
    }

    public void setException(Exception e) {
        finish(null, e, false);
    }

    public void setCanceled() {
        finish(null, null, true);
    }

    // The first outcome wins; later ones are ignored.
    private void finish(Object value, Exception e, boolean cancel) {
        List<Cancelable> waiting;
        synchronized (lock) {
            if (complete) {
                return;
            }
            // complete is set in the same locked step that takes the list, so a concurrent add
            // either joins the list or sees complete and dispatches itself.
            complete = true;
            result = value;
            exception = e;
            canceled = cancel;
            waiting = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Cancelable listener : waiting) {
            listener.dispatch(this);
        }
    }

    /**
     * The check and the add share the lock, so no listener is lost between them. If the task is
     * already complete, the listener is dispatched at once, on the caller's thread.
     */
    private ResultListener add(Cancelable listener) {
        synchronized (lock) {
            if (!complete) {
                listeners.add(listener);
                return this;
            }
        }
        listener.dispatch(this);
        return this;
    }

    /**
     * Cancel fires on the activity's first stop. The callbacks then unregister themselves, so a
     * later restart does not reattach the listener.
     */
    private ResultListener add(Activity activity, ResultDispatcher listener) {
        activity.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityStopped(Activity a) {
                listener.cancel();
                a.unregisterActivityLifecycleCallbacks(this);
            }
            @Override public void onActivityCreated(Activity a, Bundle b) { }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityResumed(Activity a) { }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            @Override public void onActivityDestroyed(Activity a) { }
        });
        return add(listener);
    }

    @Override
    public boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    @Override
    public boolean isCanceled() {
        return canceled;
    }

    @Override
    public boolean isSuccessful() {
        synchronized (lock) {
            // A canceled task has no exception but is still not successful; hence the separate
            // check.
            return complete && !canceled && exception == null;
        }
    }

    @Override
    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    @Override
    public Object getResult() {
        // Checks run in a fixed order: not complete, then canceled, then failed. A failure is
        // wrapped in RuntimeExecutionException.
        synchronized (lock) {
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (canceled) {
                throw new CancellationException("Task is already canceled.");
            }
            if (exception != null) {
                throw new RuntimeExecutionException(exception);
            }
            return result;
        }
    }

    @Override
    public <X extends Throwable> Object getResult(Class<X> type) throws X {
        // An exception of the given type is thrown as itself. Any other outcome, including an
        // incomplete task, falls through to getResult's checks.
        synchronized (lock) {
            if (exception != null && type.isInstance(exception)) {
                throw type.cast(exception);
            }
        }
        return getResult();
    }

    @Override
    public Task<Object> addOnSuccessListener(OnSuccessListener<? super Object> l) {
        // Listeners added without an executor run on the main thread.
        return addOnSuccessListener(TaskExecutors.MAIN_THREAD, l);
    }

    @Override
    public Task<Object> addOnSuccessListener(Executor executor, OnSuccessListener<? super Object> l) {
        // The cast to the app's interface picks which outcome ResultDispatcher delivers to this
        // listener.
        return add(new ResultDispatcher(executor, (ResultSubscriber) l::onSuccess));
    }

    @Override
    public Task<Object> addOnSuccessListener(Activity activity, OnSuccessListener<? super Object> l) {
        // Listeners tied to an activity always run on the main thread.
        return add(activity, new ResultDispatcher(TaskExecutors.MAIN_THREAD, (ResultSubscriber) l::onSuccess));
    }

    @Override
    public Task<Object> addOnFailureListener(OnFailureListener l) {
        return addOnFailureListener(TaskExecutors.MAIN_THREAD, l);
    }

    @Override
    public Task<Object> addOnFailureListener(Executor executor, OnFailureListener l) {
        return add(new ResultDispatcher(executor, (ResultReceiver) l::onFailure));
    }

    @Override
    public Task<Object> addOnFailureListener(Activity activity, OnFailureListener l) {
        return add(activity, new ResultDispatcher(TaskExecutors.MAIN_THREAD, (ResultReceiver) l::onFailure));
    }

    @Override
    public Task<Object> addOnCanceledListener(Executor executor, OnCanceledListener l) {
        return add(new ResultDispatcher(executor, (ResultTarget) l::onCanceled));
    }

    @Override
    public Task<Object> addOnCanceledListener(Activity activity, OnCanceledListener l) {
        return add(activity, new ResultDispatcher(TaskExecutors.MAIN_THREAD, (ResultTarget) l::onCanceled));
    }

    @Override
    public Task<Object> addOnCompleteListener(Executor executor, OnCompleteListener<Object> l) {
        return add(new ResultDispatcher(executor, (ResultSource) l::onComplete));
    }

    @Override
    public Task<Object> addOnCompleteListener(Activity activity, OnCompleteListener<Object> l) {
        return add(activity, new ResultDispatcher(TaskExecutors.MAIN_THREAD, (ResultSource) l::onComplete));
    }

    @Override
    @SuppressWarnings("unchecked")
    public <R> Task<R> continueWithTask(Executor executor, Continuation<Object, Task<R>> continuation) {
        ResultListener next = new ResultListener();
        // The continuation runs on executor once this task completes, and gets this task as its
        // source. next goes to the dispatcher to receive the outcome of the task it returns.
        add(new ResultDispatcher(executor, (LockObject) source -> (Task<Object>) (Task<?>) continuation.then(source), next));
        // The casts through Task<?> change only the generic type; no value is converted.
        return (Task<R>) (Task<?>) next;
    }
}
