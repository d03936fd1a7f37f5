package app.support

import kotlinx.coroutines.Dispatchers

/** kotlinx.coroutines.Dispatchers as the merged lambdas read it. */
object DispatcherRegistry {
    /**
     * A getter, not a stored value: each read returns Dispatchers.Default.
     */
    val defaultDispatcher get() = Dispatchers.Default

    /** Where work that reads other apps' resources runs. */
    val background get() = Dispatchers.IO
}
