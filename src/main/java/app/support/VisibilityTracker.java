package app.support;

import java.util.BitSet;

/** Remembers which list items have been shown. */
public final class VisibilityTracker {
    /**
     * BitSet isn't thread-safe on its own, so both methods lock this.
     */
    private final BitSet seen = new BitSet();

    public synchronized void markVisible(int index) {
        // The BitSet grows as needed; a negative index throws IndexOutOfBoundsException.
        seen.set(index);
    }

    public synchronized boolean wasVisible(int index) {
        return seen.get(index);
    }
}
