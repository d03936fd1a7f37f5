package app.support;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Kotlin's SuspendLambda as the merged lambda classes extend it: their create takes the completion
 * first and the receiver second, the reverse of the library's create(value, completion).
 */
public abstract class ContinuationBase extends SuspendLambda {
    protected ContinuationBase(int arity, Continuation completion) {
        super(arity, completion);
    }

    public abstract Continuation create(Continuation completion, Object receiver);

    @Override
    public Continuation create(Object value, Continuation completion) {
        // Swaps the arguments so the library's create reaches the completion-first create;
        // swapping them back would call this method again.
        return create(completion, value);
    }
}
