package app.support;

/** The items' custom icons: the CustomIcon table and the items it points at. */
public final class CustomIconRepository {
    public final CustomIconDao dao;
    public final ItemStore itemStore;

    public CustomIconRepository(CustomIconDao dao, ItemStore itemStore) {
        this.dao = dao;
        this.itemStore = itemStore;
    }

    /** The items whose custom icon comes from one of those icon packs (CoroutineBlock 20). */
    public java.util.List itemsWithIconsFrom(java.util.Collection iconPacks) {
        // Runs case 20 directly on the calling thread; its result must be a List or the cast
        // throws.
        return (java.util.List) new CoroutineBlock(this, iconPacks, null, 20).invokeSuspend(kotlin.Unit.INSTANCE);
    }
}
