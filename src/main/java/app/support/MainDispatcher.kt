package app.support

import kotlinx.coroutines.Dispatchers

object MainDispatcher {
    /**
     * A getter: Dispatchers.Main is read on every access, not stored.
     */
    val dispatcher get() = Dispatchers.Main
}
