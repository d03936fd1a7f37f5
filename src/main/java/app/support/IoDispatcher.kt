package app.support

import kotlinx.coroutines.Dispatchers

/** Dispatchers.IO. */
object IoDispatcher {
    @JvmField val INSTANCE = Dispatchers.IO
    /**
     * Kotlin callers read the same dispatcher that Java gets from the INSTANCE field.
     */
    val instance get() = INSTANCE
}
