package app.support

import kotlinx.coroutines.withTimeoutOrNull

/**
 * The result is also null when the block itself returns null, so callers can't tell that from a
 * timeout. millis of zero or less gives null without running the block.
 */
object Timeouts {
    /** withTimeoutOrNull: block's result, or null when it took longer than millis. */
    fun runWithTimeout(millis: Long, block: Any, cont: Any?): Any? =
        suspendCall(cont) { withTimeoutOrNull(millis, asBlock<Any?>(block)) }
}
