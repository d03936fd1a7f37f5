package app.support;

/** Holds the app entry a view stands for. */
public final class EntryHolder {
    /**
     * Set once in the constructor; nothing here checks it for null.
     */
    public final AppEntry entry;

    public EntryHolder(AppEntry entry) {
        this.entry = entry;
    }
}
