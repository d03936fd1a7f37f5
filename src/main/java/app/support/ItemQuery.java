package app.support;

/** Queries items; one instance lives in the app's container. */
public class ItemQuery {
}
