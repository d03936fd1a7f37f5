package app.support;

/** The identity of a screen node: nodes with the same state are the same screen. */
public final class NodeState {
    /**
     * equals is not overridden, so two states with the same name are still different states.
     */
    public final String name;

    public NodeState(String name) {
        this.name = name;
    }

    /**
     * The bare name, so logs show just the state's name.
     */
    @Override
    public String toString() {
        return name;
    }
}
