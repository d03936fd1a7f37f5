package app.support;

/** Starts shortcuts; one instance lives in the app's container. */
public class ShortcutLauncher {
}
