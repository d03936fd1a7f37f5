package app.support

import kotlinx.coroutines.CompletableDeferred

/** Makes the deferred that a blocking run completes. */
object BlockingLoops {
    /**
     * Each call makes a new deferred that is not shared with any other call.
     */
    @JvmStatic
    fun current(): BlockingLoop = BlockingLoop(CompletableDeferred())
}
