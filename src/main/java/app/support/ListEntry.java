package app.support;

/** An entry of a list screen. */
public interface ListEntry {
    /** Whether this entry shows the same thing as the other. */
    boolean isSameAs(ListEntry other);

    /** The filter that keeps every entry (SwitchingAction's default case). */
    Callback ACCEPT_ALL = new SwitchingAction(-1);
}
