package app.support;

/** Reads stored preferences; one instance lives in the app's container. */
public class PrefsReader {
}
