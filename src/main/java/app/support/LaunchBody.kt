package app.support

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/** The coroutine a ScopeHolder starts: runs the holder's work off the main thread (label 1 of its merged class). */
class LaunchBody(private val holder: ScopeHolder, completion: Continuation<*>?, label: Int) : suspend (CoroutineScope) -> Unit {
    /**
     * The work runs on the IO dispatcher whatever scope starts it; the launching thread is not
     * blocked.
     */
    override suspend fun invoke(scope: CoroutineScope) = withContext(Dispatchers.IO) { holder.work.run() }
}
