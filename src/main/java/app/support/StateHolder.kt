package app.support

import kotlinx.coroutines.flow.emptyFlow

/** A state that applies each update, once readySignal has completed. */
class StateHolder(val readySignal: ReadySignal, val updates: UpdateStream, val apply: (Any?) -> Unit) {
    /** A state set in place (a selection, a result): ready at once, no stream of its own. */
    constructor() : this(ReadySignal().apply { complete() }, UpdateStream(emptyFlow()), {})

    private val observers = mutableListOf<(Any?) -> Unit>()

    /** The value last set; each new one is handed to the observers. */
    var value: Any? = null
        set(v) {
            field = v
            observers.toList().forEach { it(v) }
        }

    fun observe(observer: (Any?) -> Unit) {
        observers += observer
    }
}
