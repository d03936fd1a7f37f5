package app.support

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The coroutine a ScopeHolder starts: runs the holder's work (label 1 of its merged class). */
class LaunchBody(private val holder: ScopeHolder, completion: Continuation<*>?, label: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = holder.work()
}
