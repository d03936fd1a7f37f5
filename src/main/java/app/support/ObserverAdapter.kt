package app.support

/** Hands each new state value to the observer. */
class ObserverAdapter(private val label: Int, private val observer: DeferredObserver) : (Any?) -> Unit {
    /**
     * Every value is passed on, including null and repeats.
     */
    override fun invoke(value: Any?) = observer.onChanged(value)
}
