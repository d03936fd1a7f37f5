package app.support;

import com.google.android.gms.tasks.OnSuccessListener;

/** Play services' OnSuccessListener under the name ResultDispatcher uses (onResult for onSuccess). */
public interface ResultSubscriber extends OnSuccessListener<Object> {
    void onResult(Object result);

    @Override
    default void onSuccess(Object result) {
        // Success values pass straight through to onResult unchanged.
        onResult(result);
    }
}
