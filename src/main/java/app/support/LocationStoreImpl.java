package app.support;

import java.util.HashMap;
import java.util.Map;

/** The home grid's items by page and position. */
public final class LocationStoreImpl implements LocationStore {
    private final Map<Long, Object> items = new HashMap<>();

    private static long keyOf(ItemLocation location) {
        // Page in the high 32 bits, position in the low; the mask stops a negative position
        // filling the page bits. Example: page 1, position 2 gives 0x100000002.
        return ((long) location.getPage() << 32) | (location.getPosition() & 0xFFFFFFFFL);
    }

    public synchronized void place(ItemLocation location, Object item) {
        items.put(keyOf(location), item);
    }

    /** The item at that location, or null when the location is empty or not valid. */
    public synchronized Object lookup(ItemLocation location) {
        return location.isValid() ? items.get(keyOf(location)) : null;
    }
}
