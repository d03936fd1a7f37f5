package app.support

import kotlinx.coroutines.sync.Mutex

fun AsyncLockImpl(locked: Boolean): AsyncLock = Mutex(locked)
