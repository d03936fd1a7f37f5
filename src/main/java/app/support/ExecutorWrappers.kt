package app.support

import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

object ExecutorWrappers {
    fun wrap(executor: Executor): CoroutineDispatcher = executor.asCoroutineDispatcher()

    /**
     * Same as wrap; tasks run on the executor's threads, and each call makes a new dispatcher.
     */
    fun forExecutor(executor: Executor): CoroutineDispatcher = wrap(executor)
}
