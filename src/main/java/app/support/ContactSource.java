package app.support;

/** Gives contacts for search; one instance lives in the app's container. */
public class ContactSource {
}
