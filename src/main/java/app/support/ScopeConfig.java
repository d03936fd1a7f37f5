package app.support;

import kotlin.coroutines.CoroutineContext;

/** The coroutine context a node's scope is made with. */
public final class ScopeConfig {
    /**
     * Fixed for the node's life; a different context needs a new ScopeConfig.
     */
    public final CoroutineContext context;

    public ScopeConfig(CoroutineContext context) {
        this.context = context;
    }
}
