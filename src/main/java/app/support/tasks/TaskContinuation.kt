package app.support.tasks

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

/**
 * Play services' task continuation under the name AppModule gives it. It sits in its own package because
 * app.support.TaskContinuation is another thing (a coroutine continuation, in LauncherBackgroundTask).
 */
interface TaskContinuation : Continuation<Any?, Any?> {
    /**
     * then forwards every task here, so implementers only write callService.
     */
    fun callService(task: Task<*>): Any?

    override fun then(task: Task<Any?>): Any? = callService(task)
}
