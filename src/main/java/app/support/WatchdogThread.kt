package app.support

import kotlin.concurrent.withLock

/** Fires queued timeouts; it ends when the queue has stayed empty for the idle period. */
class WatchdogThread(name: String) : Thread(name) {
    override fun run() {
        while (true) {
            val node = try {
                TimeoutNode.lock.withLock {
                    val node = AppModule.awaitTimeout()
                    // Getting the head back means nothing timed out within the idle period, so
                    // head is cleared and the thread ends.
                    if (node === TimeoutNode.head) {
                        TimeoutNode.head = null
                        return
                    }
                    node
                }
            } catch (_: InterruptedException) {
                null
            }
            // Runs after the lock is released. An interrupt gives null and just starts another
            // wait.
            node?.timedOut()
        }
    }
}
