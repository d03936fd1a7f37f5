package app.support;

import java.util.LinkedHashSet;
import java.util.Set;

/** The owner's set of attached nodes (the field keeps the name the callers use). */
public final class DefaultScopeOwner implements ScopeOwner {
    /**
     * LinkedHashSet: each node is held once and iterated in the order it was attached.
     */
    public final Set<ScopeNode> packageManager = new LinkedHashSet<>();
}
