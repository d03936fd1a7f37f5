package app.support;

import kotlinx.coroutines.CoroutineScope;

/** A scoped component whose refresh is the given work. */
public final class ScopedController extends ScopedComponent {
    private final Runnable work;

    public ScopedController(CoroutineScope scope, Runnable work) {
        super(scope);
        this.work = work;
    }

    @Override
    public void refresh() {
        // Runs on the caller's thread; the scope is not used to dispatch it.
        work.run();
    }
}
