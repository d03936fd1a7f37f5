package app.support

import app.support.BackgroundTasks.runTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking

/** Work the app starts in a scope; keeps the job so that its owner can cancel or join it. */
class ScopeHolder(val work: suspend () -> Unit) {
    @JvmField var job: Job? = null

    /** Starts the work as a child of the scope (LauncherBackgroundTask body 6). */
    fun start(scope: CoroutineScope): Job {
        runBlocking { scope.runTask<Any?>(LauncherBackgroundTask(this@ScopeHolder, null, 6)) }
        return job!!
    }
}
