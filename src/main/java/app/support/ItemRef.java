package app.support;

/** An item's id and type, as CustomIcon rows name it. */
public final class ItemRef {
    /**
     * resolveItems looks items up by id alone; type is not consulted.
     */
    public final long id;
    public final int type;

    public ItemRef(long id, int type) {
        this.id = id;
        this.type = type;
    }
}
