package app.support;

/** Shares items; one instance lives in the app's container. */
public class ItemsSharingProvider {
}
