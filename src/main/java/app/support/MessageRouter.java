package app.support;

import java.util.function.BiConsumer;

/** Holds the latest state and hands it to a receiver; other messages go to the fallback sink. */
public final class MessageRouter {
    private final BiConsumer<Object, Object> receiver;
    private Object state;
    public MessageSink fallback;

    public MessageRouter(Object initialState, BiConsumer<Object, Object> receiver) {
        this.state = initialState;
        this.receiver = receiver;
    }

    public synchronized Object currentState() {
        return state;
    }

    /** Sets the state and hands it on; the target is passed along (null for the receiver's own). */
    public void deliver(Object target, Object newState) {
        // The receiver is called outside the lock so it can read currentState; two delivers may
        // reach it in a different order than stored.
        synchronized (this) {
            state = newState;
        }
        receiver.accept(target, newState);
    }
}
