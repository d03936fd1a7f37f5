package app.support;

/** Gives the playing media; one instance lives in the app's container. */
public class MediaSource {
}
