package app.support;

/** Gives the home screen's subtitle; one instance lives in the app's container. */
public class SubtitleSource {
}
