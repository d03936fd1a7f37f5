package app.support;

/** Loads the stored items; one instance lives in the app's container. */
public class ItemLoader {
}
