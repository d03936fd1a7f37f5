package app.support

import kotlinx.coroutines.Deferred

object Renderer {
    /** The work runner's log tag, prefixed by the process logger ("WM-WorkRunner"). */
    val marker = AppModule.loggingTag("WorkRunner")

    /** Waits for the started work's result. */
    fun render(payload: Deferred<Any?>, request: RenderRequest, cont: Any?): Any? = suspendCall(cont) { payload.await() }
}
