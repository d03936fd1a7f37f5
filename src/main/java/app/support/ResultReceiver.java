package app.support;

import com.google.android.gms.tasks.OnFailureListener;

/** Play services' OnFailureListener under the name ResultDispatcher uses (onError for onFailure). */
public interface ResultReceiver extends OnFailureListener {
    void onError(Exception exception);

    @Override
    default void onFailure(Exception exception) {
        // Failure listeners arrive through this default, so implementers supply only onError.
        onError(exception);
    }
}
