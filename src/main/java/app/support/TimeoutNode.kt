package app.support

import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import okio.Timeout

/**
 * An I/O timeout that the "Okio Watchdog" thread fires: [enter] queues it (AppModule.scheduleTimeout), the
 * watchdog calls [timedOut] when its time comes (AppModule.awaitTimeout), and [exit] takes it off the queue.
 */
open class TimeoutNode : Timeout() {
    /**
     * Set when the node is scheduled; read by the watchdog under lock.
     */
    @JvmField var timeoutAt = 0L
    /**
     * The queue link; null once the node is off the queue.
     */
    @JvmField var next: TimeoutNode? = null
    /** 0 idle, 1 queued, 2 timed out. */
    @JvmField var state = 0

    fun enter() {
        val timeoutNanos = timeoutNanos()
        val hasDeadline = hasDeadline()
        // With no timeout and no deadline nothing is queued and state stays 0, so exit later
        // returns false.
        if (timeoutNanos == 0L && !hasDeadline) return
        lock.withLock {
            // State is set before scheduling, under the same lock, so exit knows the node may need
            // unlinking.
            state = 1
            AppModule.scheduleTimeout(this, timeoutNanos, hasDeadline)
        }
    }

    /** Takes this off the queue; true when it had timed out. */
    fun exit(): Boolean = lock.withLock {
        if (state == 1) {
            var prev = head
            // Finds the node before this one; if there is none, prev ends null and nothing is
            // unlinked.
            while (prev != null && prev.next !== this) prev = prev.next
            prev?.next = next
        }
        // Read before the reset below; state 2 skips the unlink above.
        val timedOut = state == 2
        // Reset so the same node can enter again.
        next = null
        state = 0
        timedOut
    }

    /** Runs on the watchdog thread when the timeout fires. */
    open fun timedOut() {}

    companion object {
        /**
         * One lock and one condition for every node and the watchdog.
         */
        @JvmField val lock = ReentrantLock()
        @JvmField val condition = lock.newCondition()
        /** The queue's sentinel, null while no watchdog runs. */
        @JvmField var head: TimeoutNode? = null
        const val idleTimeoutMillis = 60_000L
        /**
         * 60_000 ms is 60_000_000_000 ns.
         */
        val idleTimeoutNanos = TimeUnit.MILLISECONDS.toNanos(idleTimeoutMillis)
    }
}
