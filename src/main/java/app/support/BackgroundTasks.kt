package app.support

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** Runs one body of a merged suspend lambda (such as LauncherBackgroundTask) with a scope as its receiver. */
object BackgroundTasks {
    /**
     * The unchecked cast assumes the body takes the scope as receiver and returns T.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun <T> CoroutineScope.runTask(task: SuspendFunction2): T = (task as suspend CoroutineScope.() -> T)(this)

    /** Runs the body on this thread and returns its result. */
    @JvmStatic
    fun <T> run(task: SuspendFunction2): T = runBlocking { runTask(task) }

    /**
     * Runs a body that blocks rather than suspends straight on this thread, outside any event loop,
     * with GlobalScope (no job, no dispatcher) as its receiver; an interrupt of the thread doesn't end it.
     */
    @OptIn(DelicateCoroutinesApi::class)
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> runDirect(task: SuspendFunction2): T = runWith(GlobalScope, task)

    /** Runs a body that doesn't suspend, straight on this thread, with the given receiver (such as a scope to launch in). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> runWith(receiver: Any?, task: SuspendFunction2): T = task.invoke(receiver, NoSuspension) as T

    /**
     * The continuation for bodies that must not suspend; if one suspends anyway, resuming it
     * throws.
     */
    private object NoSuspension : Continuation<Any?> {
        override val context: CoroutineContext = EmptyCoroutineContext

        /**
         * This runs only on a resume, which a non-suspending body never causes.
         */
        override fun resumeWith(result: Result<Any?>) = throw IllegalStateException("A blocking body suspended")
    }
}
