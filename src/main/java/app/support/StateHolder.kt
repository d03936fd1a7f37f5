package app.support

/** A state that applies each update, once readySignal has completed. */
class StateHolder(val readySignal: ReadySignal, val updates: UpdateStream, val apply: (Any?) -> Unit)
