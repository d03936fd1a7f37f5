package app.support

import app.support.BackgroundTasks.runTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Waits, off the main thread, for a value that another part of the app sets; cancelling the caller ends the wait. */
class BlockingSource(@JvmField val deferred: DeferredValue) {
    /**
     * runTask runs on an IO thread, never on the caller's; its return value is the result.
     */
    suspend fun await(): Any? = withContext(Dispatchers.IO) { runTask(LauncherBackgroundTask(this@BlockingSource, null, 8)) }
}
