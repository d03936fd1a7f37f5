package app.support;

import java.util.ArrayDeque;

/** The pending fragment requests, oldest first, and the fragments that made them. */
public final class FragmentRegistry {
    public final ArrayDeque<LaunchedRequest> launchedRequests = new ArrayDeque<>();
    public final FragmentStore fragmentStore = new FragmentStore();
}
