package app.support;

import java.util.Collections;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/** A state flow of per-key change counts. */
public final class FlowHolder {
    /**
     * Starts as the immutable empty map, so each update must swap in a new map.
     */
    public final MutableStateFlow flow = StateFlowKt.MutableStateFlow(Collections.emptyMap());

    /** Counts one change of the key's entry (CoroutineBlock 4). */
    public void touch(FlowKey key) {
        new CoroutineBlock(this, key, null, 4).invokeSuspend(kotlin.Unit.INSTANCE);
    }
}
