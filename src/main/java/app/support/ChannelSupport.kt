package app.support

import kotlinx.coroutines.channels.awaitClose

/**
 * awaitClose runs action in the end even when the waiting coroutine is cancelled.
 */
object ChannelSupport {
    /** awaitClose: suspends until the producer's channel closes, then runs action. */
    fun waitUntilClosed(producer: ProducerChannel, action: () -> Unit, cont: Any?): Any? =
        suspendCall(cont) { producer.awaitClose(action) }
}
