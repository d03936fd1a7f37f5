package app.support

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** A stream of state updates. */
class UpdateStream(private val flow: Flow<Any?>) {
    /**
     * Suspends until the flow completes, so an endless flow holds the caller until it is
     * cancelled.
     */
    fun collect(collector: FlowCollector<Any?>, cont: Any?): Any? = suspendCall(cont) { flow.collect(collector) }
}
