package app.support;

/** A launcher item (an app of a user, by its component name). */
public class ItemRecord {
    /**
     * Mutable fields; id is the row id from the item table.
     */
    public long id;
    public String name;
    public String packageName;
    public long userSerial;

    public ItemRecord(long id, String name, String packageName, long userSerial) {
        this.id = id;
        this.name = name;
        this.packageName = packageName;
        this.userSerial = userSerial;
    }
}
