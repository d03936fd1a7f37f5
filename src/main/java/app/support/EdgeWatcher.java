package app.support;

/** Watches the screen edges for gestures; one instance lives in the app's container. */
public class EdgeWatcher {
}
