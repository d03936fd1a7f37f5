package app.support;

/** The view an event came from. */
public final class EventArgs {
    /**
     * Kept as given and untyped; nothing here checks it for null.
     */
    public final Object source;

    public EventArgs(Object source) {
        this.source = source;
    }
}
