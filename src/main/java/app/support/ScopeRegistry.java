package app.support;

import java.util.LinkedHashSet;
import java.util.Set;

/** The screen nodes attached now; the app's item-id holder under its registry name. */
public final class ScopeRegistry extends ItemId {
    /**
     * LinkedHashSet keeps attach order and ignores a second register of the same node.
     */
    public final Set<ScopeNode> nodes = new LinkedHashSet<>();

    public void register(ScopeNode node) {
        nodes.add(node);
    }

    public void unregister(ScopeNode node) {
        // Removing a node that is not registered does nothing.
        nodes.remove(node);
    }
}
