package app.support;

import androidx.activity.result.ActivityResultCallback;

/** The billing proxy's activity-result callback. */
public interface BillingCallback extends ActivityResultCallback<Object> {
    void onBillingResult(Object result);

    @Override
    default void onActivityResult(Object result) {
        // Results from the activity-result API arrive here as onBillingResult.
        onBillingResult(result);
    }
}
