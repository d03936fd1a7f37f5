package app.support;

/**
 * Told when something is cancelled.
 */
public interface CancelCallback {
    void onCancel();
}
