package app.support;

import kotlin.coroutines.CoroutineContext;

/** Joins a scope's context with an added one, as a new coroutine's context is made. */
public final class ContextCombiner {
    private ContextCombiner() {
    }

    /** base + added; a null added element leaves base as it is. */
    public static CoroutineContext combine(CoroutineContext base, CoroutineContext added, boolean isNewCoroutine) {
        return added == null ? base : base.plus(added);
    }
}
