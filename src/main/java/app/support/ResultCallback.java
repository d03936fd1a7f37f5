package app.support;

import androidx.activity.result.ActivityResultCallback;

/** An activity-result callback under the app's name. */
public interface ResultCallback extends ActivityResultCallback<Object> {
    void handleResult(Object result);

    @Override
    default void onActivityResult(Object result) {
        // Activity results are passed to handleResult unchanged.
        handleResult(result);
    }
}
