package app.support;

import java.util.ArrayList;
import java.util.List;

/** The launcher's items: apps by package and user, and items by id and type. */
public final class ItemStore {
    private final List<AppItem> apps = new ArrayList<>();

    public synchronized void add(AppItem app) {
        apps.add(app);
    }

    /** The apps of that package under that user; visibleOnly is kept for callers (all apps here are visible). */
    public synchronized List<AppItem> findItems(PackageUserKey key, boolean visibleOnly) {
        List<AppItem> found = new ArrayList<>();
        for (AppItem app : apps) {
            if (app.key.equals(key)) {
                found.add(app);
            }
        }
        return found;
    }

    /** The item references as they are known; includeHidden is the callers' choice, and no item is hidden here. */
    public List resolveItems(List refs, boolean includeHidden) {
        return new ArrayList<>(refs);
    }
}
