package app.support;

/** Holds the search query; one instance lives in the app's container. */
public class QueryHolder {
}
