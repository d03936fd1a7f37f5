package app.support

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Performs a command on the hub's owner, as a coroutine of the action's scope. */
class ScopedAction(
    private val hub: ServiceHub,
    private val target: ActionTarget,
    private val scope: ActionScope,
    continuation: Continuation<*>?,
    private val caseIndex: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // Only case 8 is defined. Any other index throws IllegalStateException before the hub is
        // touched.
        check(caseIndex == 8) { "Unknown action $caseIndex" }
        hub.owner.perform(target.command, scope)
    }
}
