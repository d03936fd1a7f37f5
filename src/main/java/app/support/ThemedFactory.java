package app.support;

/** Makes views in the app's theme; one instance lives in the app's container. */
public class ThemedFactory {
}
