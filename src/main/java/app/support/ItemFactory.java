package app.support;

/** Makes the app's home-screen items; one instance lives in the app's container. */
public class ItemFactory {
}
