package app.support;

import kotlin.coroutines.Continuation;

/**
 * The base of the merged suspend lambdas (Kotlin's SuspendLambda): create takes the completion
 * first. Written in Java so that subclasses may take the continuation as nullable or not.
 */
public abstract class SuspendLambda extends BaseContinuation {
    /**
     * The argument count this lambda takes.
     */
    public final int arity;

    protected SuspendLambda(int arity, Continuation<Object> completion) {
        super(completion);
        this.arity = arity;
    }

    /**
     * Each run gets a fresh continuation bound to completion and the argument, so one instance can
     * run again.
     */
    public abstract Continuation<Object> create(Continuation<Object> completion, Object value);
}
