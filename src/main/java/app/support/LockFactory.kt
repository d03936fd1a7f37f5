package app.support

import kotlinx.coroutines.sync.Mutex

/** Makes a new lock for coroutines. */
interface LockFactory {
    /**
     * Kotlin's Mutex is not reentrant: a coroutine locking it twice waits forever.
     */
    fun createLock(): Mutex
}
