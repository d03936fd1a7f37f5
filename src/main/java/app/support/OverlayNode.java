package app.support;

/** A node shown over another: it shows the display state's own value rather than its own. */
public abstract class OverlayNode extends ScopeNode {
    /**
     * Adds nothing to construction; the parameters go to ScopeNode unchanged.
     */
    public OverlayNode(ScopeParams params, NodeState state, int[] resIds, int options) {
        super(params, state, resIds, options);
    }
}
