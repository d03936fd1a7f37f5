package app.support

/** A value that observers follow: each new value is handed to them. */
class StateHolder {
    private val observers = mutableListOf<(Any?) -> Unit>()

    var value: Any? = null
        set(v) {
            field = v
            observers.toList().forEach { it(v) }
        }

    fun observe(observer: (Any?) -> Unit) {
        observers += observer
    }
}
