package app.support

import kotlinx.coroutines.SupervisorJob

/**
 * Cancelling the parent job cancels these scopes; a failing child does not cancel its siblings.
 */
object JobLauncher {
    /** A new scope in config's context, with its own job under the context's job. */
    @JvmStatic
    fun launch(config: ScopeConfig): NodeScope = NodeScope(config.context + SupervisorJob(config.context[kotlinx.coroutines.Job]))
}
