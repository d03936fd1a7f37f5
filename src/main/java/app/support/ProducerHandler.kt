package app.support

/** Tells the producer that its dialog shows. */
class ProducerHandler(private val producer: Producer, val extra: Any?, val mask: Int) : () -> Unit {
    /**
     * extra and mask are only carried; invoking ignores both.
     */
    override fun invoke() = producer.onShown()
}
