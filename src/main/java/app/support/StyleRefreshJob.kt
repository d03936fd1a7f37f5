package app.support

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Runs block in scope; unlike a Job it can be started again after cancel. */
class StyleRefreshJob(private val scope: CoroutineScope, private val block: suspend CoroutineScope.() -> Unit) {
    private var job: Job? = null

    fun start() {
        // A running job is left alone; a finished or cancelled one is replaced by a new launch.
        if (job?.isActive != true) job = scope.launch(block = block)
    }

    fun cancel() {
        job?.cancel()
        // Cleared so that start launches again even before the cancelled job has finished.
        job = null
    }
}
