package app.support;

import kotlinx.coroutines.CoroutineScope;

/** A part of the app that lives in a coroutine scope and can refresh itself. */
public abstract class ScopedComponent {
    public final CoroutineScope scope;

    protected ScopedComponent(CoroutineScope scope) {
        this.scope = scope;
    }

    /**
     * Each component decides what refreshing means; its scope is fixed at construction.
     */
    public abstract void refresh();
}
