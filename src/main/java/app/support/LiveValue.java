package app.support;

/** The node most lately published. */
public final class LiveValue {
    public final MutableValue latest = new MutableValue();

    public void post(ScopeNode node) {
        // Watchers may miss nodes between two reads; an equal node is not emitted again.
        latest.setValue(node);
    }
}
