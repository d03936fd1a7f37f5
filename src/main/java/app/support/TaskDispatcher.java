package app.support;

/** Runs the home screen's tasks; one instance lives in the app's container. */
public class TaskDispatcher {
}
