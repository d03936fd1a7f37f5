package app.support;

/** Holds the app's settings; one instance lives in the app's container. */
public class SettingsHolder {
}
