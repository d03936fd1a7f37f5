package app.support;

/** Holds the loaded shortcuts; one instance lives in the app's container. */
public class ShortcutHolder {
}
