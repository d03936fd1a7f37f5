package app.support;

/** What set off an event, such as a tap on a view. */
public final class Trigger {
    public final Object source;

    public Trigger(Object source) {
        // Stored as given; null is not rejected.
        this.source = source;
    }
}
