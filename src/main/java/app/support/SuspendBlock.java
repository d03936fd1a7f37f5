package app.support;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

/**
 * A suspend lambda of two arguments (arity 3 with the continuation): invoking it runs dispatch,
 * resuming it runs runTransition.
 */
public abstract class SuspendBlock extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public SuspendBlock(int arity, Continuation<Object> completion) {
        super(arity, completion);
    }

    public abstract Object dispatch(Object first, Object second, Object continuation);

    public abstract Object runTransition(Object result);

    @Override
    public final Object invoke(Object first, Object second, Object continuation) {
        return dispatch(first, second, ContinuationHandle.of(continuation));
    }

    @Override
    protected final Object invokeSuspend(Object result) {
        return runTransition(result);
    }
}
