package app.support;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.TaskCompletionSource;

/** A task failure listener under the app's name. */
public interface FailureListener extends OnFailureListener {
    void onError(Exception exception);

    /**
     * Play Services calls onFailure, which forwards to onError, so implementers write only
     * onError.
     */
    @Override
    default void onFailure(Exception exception) {
        onError(exception);
    }

    /** Fails the source's task with the same exception (TypedHandler). */
    static FailureListener failing(TaskCompletionSource<?> source) {
        return new TypedHandler(6, source);
    }
}
