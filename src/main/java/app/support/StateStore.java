package app.support;

/** Keeps the home screen's state; one instance lives in the app's container. */
public class StateStore {
}
