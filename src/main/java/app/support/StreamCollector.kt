package app.support

import kotlinx.coroutines.flow.FlowCollector

/** Hands each value of config's stream to consumer (merged lambda 8). */
class StreamCollector(val kind: Int, val consumer: ConfigConsumer?, val config: ItemConfig) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // With no consumer every value is dropped; a null or non-Float value throws.
        consumer?.accept(config, value as Float)
    }
}
