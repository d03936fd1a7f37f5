package app.support;

import java.util.ArrayDeque;
import java.util.Map;

/** The pending fragment requests, oldest first, and the fragments that made them. */
public final class FragmentRegistry {
    /**
     * Oldest request at the head; ArrayDeque refuses null and has no locking.
     */
    public final ArrayDeque<LaunchedRequest> launchedRequests = new ArrayDeque<>();
    public final FragmentStore fragmentStore = new FragmentStore();

    /** A runtime-permission result (name to granted), which answers the oldest request (TypedHandler). */
    public void onPermissionsResult(Map<String, Boolean> result) {
        // Each result gets a new handler (TypedHandler case 19).
        new TypedHandler(19, this).handleResult(result);
    }
}
