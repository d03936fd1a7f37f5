package app.support;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** Counts app launches; one instance lives in the app's container. */
public class LaunchTracker {
    /** Keeps the launch counts. */
    public final EntryStore store;
    /** Each launch counts one change of the app's entry here. */
    public final FlowHolder flows;
    /**
     * A concurrent set, so launches may be marked from several threads; it is held in memory only.
     */
    private final Set<String> launched = ConcurrentHashMap.newKeySet();

    public LaunchTracker(EntryStore store, FlowHolder flows) {
        this.store = store;
        this.flows = flows;
    }

    /** Marks the item as launched in this run, before its count is stored, and touches its flow (CoroutineBlock 4). */
    public void markLaunched(String itemId) {
        // Added before the flow is touched, so anyone woken by it already sees wasLaunched true.
        launched.add(itemId);
        flows.touch(new FlowKey(itemId));
    }

    public boolean wasLaunched(String itemId) {
        return launched.contains(itemId);
    }
}
