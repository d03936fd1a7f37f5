package app.support;

/**
 * What the screen shows: the live value of the current node, the owning node, and whether an overlay
 * node has already pushed its value.
 */
public final class DisplayState {
    public final MutableValue live = new MutableValue();
    public Object value;
    public ScopeNode owner;
    public boolean launched;
    public int resets;

    /** Counts a new publish round. */
    public void reset() {
        // Only counts. value, owner and launched are left as they are.
        resets++;
    }
}
