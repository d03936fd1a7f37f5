package app.support;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class DispatcherSource extends DispatcherBase {
    /**
     * DEFAULT is built at class load from Dispatchers.Default; other instances wrap whatever
     * dispatcher they are given.
     */
    public static final DispatcherSource DEFAULT = new DispatcherSource(Dispatchers.getDefault());
    public final CoroutineDispatcher dispatcher;

    public DispatcherSource(CoroutineDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}
