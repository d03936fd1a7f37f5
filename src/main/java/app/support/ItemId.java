package app.support;

/** Gives out item ids; one instance lives in the app's container. */
public class ItemId {
}
