package app.support;

/** Makes item URIs; one instance lives in the app's container. */
public class UriFactory {
}
