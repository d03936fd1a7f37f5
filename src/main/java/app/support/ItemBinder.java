package app.support;

/** Binds items to their views; one instance lives in the app's container. */
public class ItemBinder {
}
