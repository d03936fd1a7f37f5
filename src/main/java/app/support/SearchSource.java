package app.support;

/** Gives search results; one instance lives in the app's container. */
public class SearchSource {
}
