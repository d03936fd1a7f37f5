package app.support;

import kotlin.jvm.functions.Function1;

/** Entry updates of a keyed state flow; 21 counts one more change of the entry. */
public final class FlowLambda implements Function1<Object, Object> {
    private final int index;

    public FlowLambda(int index) {
        this.index = index;
    }

    @Override
    public Object invoke(Object entry) {
        // Example: null gives 1 and 4 gives 5; a non-Integer entry throws ClassCastException.
        return entry == null ? 1 : (Integer) entry + 1;
    }
}
