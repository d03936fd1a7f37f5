package app.support

import app.support.BackgroundTasks.runTask
import kotlinx.coroutines.CoroutineScope

/**
 * Owns screen nodes while they are attached, and their coroutine: run's body (LauncherBackgroundTask
 * body 10) holds no work and ends with a NullPointerException.
 */
interface ScopeOwner {
    suspend fun run(scope: CoroutineScope): Nothing {
        scope.runTask<Any?>(LauncherBackgroundTask(this, null, 10))
        // Reached only if the body returns; with the return type Nothing, run never completes
        // normally.
        throw IllegalStateException("Body 10 returned")
    }
}
