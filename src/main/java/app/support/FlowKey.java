package app.support;

/** The key of one entry in a keyed state flow. */
public final class FlowKey {
    public final String name;

    public FlowKey(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        // Keys are equal by name only, matching hashCode, so equal keys share one map entry.
        return o instanceof FlowKey && ((FlowKey) o).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
