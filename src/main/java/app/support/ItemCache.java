package app.support;

/** Caches loaded items; one instance lives in the app's container. */
public class ItemCache {
}
