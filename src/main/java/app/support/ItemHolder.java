package app.support;

/** Holds the loaded items; one instance lives in the app's container. */
public class ItemHolder {
}
