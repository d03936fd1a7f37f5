package app.support;

/** The clock's settings; one instance lives in the app's container. */
public class ClockSettings {
}
