package app.support

import kotlinx.coroutines.Deferred

object Renderer {
    const val marker = "WorkRunner"

    /** Waits for the started work's result. */
    fun render(payload: Deferred<Any?>, request: RenderRequest, cont: Any?): Any? = suspendCall(cont) { payload.await() }
}
