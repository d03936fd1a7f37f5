package app.support;

/** One row of a settings-style list; onClick runs when the row is tapped. */
public abstract class PreferenceEntry {
    /**
     * Starts null; it is set on each row that should react to a tap.
     */
    public Runnable onClick;
}
