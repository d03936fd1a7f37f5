package app.support;

/** Makes list adapters; one instance lives in the app's container. */
public class AdapterFactory {
}
