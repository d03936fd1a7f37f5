package app.support;

/** Makes the app's network clients; one instance lives in the app's container. */
public class ClientFactory {
}
