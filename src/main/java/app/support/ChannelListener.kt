package app.support

import java.util.function.Consumer

/** Sends each window layout into the producer's channel (kind 2). */
class ChannelListener(val kind: Int, val producer: ProducerChannel) : Consumer<Any?> {
    override fun accept(value: Any?) {
        // trySend never waits, so a value the channel cannot take right now is dropped.
        producer.trySend(value)
    }
}
