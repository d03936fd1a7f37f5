package app.support;

import com.google.android.gms.tasks.OnFailureListener;

/** A task failure listener under the app's name. */
public interface FailureListener extends OnFailureListener {
    void onError(Exception exception);

    @Override
    default void onFailure(Exception exception) {
        onError(exception);
    }
}
