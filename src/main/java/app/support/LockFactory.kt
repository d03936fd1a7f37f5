package app.support

/** Makes a new lock for coroutines. */
interface LockFactory {
    fun createLock(): AsyncLock
}
