package app.support;

import kotlinx.coroutines.flow.StateFlowKt;

public final class StateFactory {
    public static Object create(Object initial) {
        return StateFlowKt.MutableStateFlow(initial);
    }
}
