package app.support;

/** Counts app launches; one instance lives in the app's container. */
public class LaunchTracker {
}
