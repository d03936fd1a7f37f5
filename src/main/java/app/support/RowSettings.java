package app.support;

/** Settings of the home screen's rows; one instance lives in the app's container. */
public class RowSettings {
}
