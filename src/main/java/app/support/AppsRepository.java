package app.support;

/** The launcher's apps: the users they belong to, the items, and where they sit. */
public final class AppsRepository {
    public final UserRepositoryImpl users;
    public final ItemStore itemStore;
    public final LocationStore locationStore;

    public AppsRepository(UserRepositoryImpl users, ItemStore itemStore, LocationStore locationStore) {
        this.users = users;
        this.itemStore = itemStore;
        this.locationStore = locationStore;
    }

    /** Whether the app is also installed in the work profile (CoroutineBlock 2). */
    public boolean isInWorkProfile(AppItem app) {
        // The result is cast to Boolean, so block 2 must finish here without suspending.
        return (Boolean) new CoroutineBlock(this, app, null, 2).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    /** What sits at that location, or null (CoroutineBlock 3). */
    public Object itemAt(ItemLocation location) {
        // Run with no continuation; whatever the block returns is handed back uncast.
        return new CoroutineBlock(this, location, null, 3).invokeSuspend(kotlin.Unit.INSTANCE);
    }
}
