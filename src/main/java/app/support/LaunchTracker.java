package app.support;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** Counts app launches; one instance lives in the app's container. */
public class LaunchTracker {
    /** Keeps the launch counts. */
    public final EntryStore store;
    private final Set<String> launched = ConcurrentHashMap.newKeySet();

    public LaunchTracker(EntryStore store) {
        this.store = store;
    }

    /** Marks the item as launched in this run, before its count is stored. */
    public void markLaunched(String itemId) {
        launched.add(itemId);
    }

    public boolean wasLaunched(String itemId) {
        return launched.contains(itemId);
    }
}
