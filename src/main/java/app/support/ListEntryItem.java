package app.support;

/** The view item of one list entry. */
public final class ListEntryItem {
    public final ListEntry entry;

    /**
     * Wraps the entry without copying; changes to the entry show through.
     */
    public ListEntryItem(ListEntry entry) {
        this.entry = entry;
    }
}
