package app.support;

/**
 * A no-argument callback run when some work completes.
 */
public interface CompletionCallback {
    void onComplete();
}
