package app.support;

/** The items' custom icons: the CustomIcon table and the items it points at. */
public final class CustomIconRepository {
    public final CustomIconDao dao;
    public final ItemStore itemStore;

    public CustomIconRepository(CustomIconDao dao, ItemStore itemStore) {
        this.dao = dao;
        this.itemStore = itemStore;
    }
}
