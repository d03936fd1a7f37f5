package app.support

import kotlinx.coroutines.sync.Mutex

/**
 * With locked true the mutex starts held, so the first lock waits for unlock.
 */
fun AsyncLockImpl(locked: Boolean): Mutex = Mutex(locked)
