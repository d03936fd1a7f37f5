package app.support;

/** A contact found by a search: its lookup key and name, and whether it is a work contact. */
public final class ContactRow {
    public final String lookupKey;
    public final String displayName;
    public final boolean work;

    /**
     * All fields are final, so a row stays as the cursor read it.
     */
    public ContactRow(String lookupKey, String displayName, boolean work) {
        this.lookupKey = lookupKey;
        this.displayName = displayName;
        this.work = work;
    }
}
