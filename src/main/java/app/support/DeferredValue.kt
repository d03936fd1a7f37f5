package app.support

import java.util.concurrent.CountDownLatch

/** A value that is set once; a thread may block until it is there. */
class DeferredValue {
    private val latch = CountDownLatch(1)
    @Volatile private var value: Any? = null

    /**
     * A second call replaces the value without blocking.
     */
    fun complete(value: Any?) {
        // The value is written before countDown, so any thread the latch releases reads it.
        this.value = value
        latch.countDown()
    }

    companion object {
        /** Blocks until the value is set; an interrupt ends the wait with InterruptedException. */
        @JvmStatic
        @Throws(InterruptedException::class)
        fun await(deferred: DeferredValue): Any? {
            deferred.latch.await()
            return deferred.value
        }
    }
}
