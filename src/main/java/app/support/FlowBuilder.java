package app.support;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.MutableStateFlow;

/** Updates one keyed entry of a state flow of maps, atomically. */
public final class FlowBuilder {
    @SuppressWarnings("unchecked")
    public static void update(MutableStateFlow flow, FlowKey key, Function1 change) {
        // Retries until no other writer changed the map between the read and the set. change may
        // run more than once, so it must not have side effects.
        while (true) {
            Map<FlowKey, Object> current = (Map<FlowKey, Object>) flow.getValue();
            // A fresh copy on every try; the flow's map is never changed in place.
            Map<FlowKey, Object> next = new HashMap<>(current);
            next.put(key, change.invoke(current.get(key)));
            if (flow.compareAndSet(current, next)) {
                return;
            }
        }
    }
}
