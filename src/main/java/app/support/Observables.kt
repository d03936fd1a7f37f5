package app.support

import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

object Observables {
    /**
     * This scope is never cancelled here, so each observer runs until its returned Job is
     * cancelled.
     */
    private val scope = MainScope()

    /** Calls back with the flow's value now and at each change, on the main thread. */
    @JvmStatic
    fun observe(source: Any, callback: (Any?) -> Unit): Job = (source as Flow<*>).onEach { callback(it) }.launchIn(scope)
}
