package app.support

import app.support.BackgroundTasks.runTask
import kotlinx.coroutines.CoroutineScope

/** Owns a scope node's coroutine; its body (LauncherBackgroundTask body 10) holds no work and ends with a NullPointerException. */
class ScopeOwner {
    suspend fun run(scope: CoroutineScope): Nothing {
        scope.runTask<Any?>(LauncherBackgroundTask(this, null, 10))
        throw IllegalStateException("Body 10 returned")
    }
}
