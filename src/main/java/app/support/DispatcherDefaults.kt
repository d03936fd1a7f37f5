package app.support

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** Dispatchers.Default. */
object DispatcherDefaults {
    /**
     * JvmField: Java callers read the field directly, with no getter.
     */
    @JvmField val DEFAULT: CoroutineDispatcher = Dispatchers.Default
}
