package app.support;

import java.util.ArrayList;
import java.util.List;

/** The entries a list screen shows. */
public final class ListState {
    public final List items;

    public ListState(List items) {
        this.items = items;
    }

    /** A copy that later changes don't reach. */
    public ListState snapshot() {
        // Only the list is copied; the entries themselves are shared with the original.
        return new ListState(new ArrayList<>(items));
    }
}
