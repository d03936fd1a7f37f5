package app.support

import java.util.concurrent.CancellationException
import kotlinx.coroutines.cancel

object JobCanceller {
    /** Cancels the scope's job; like CoroutineScope.cancel, a null scope throws. */
    @JvmStatic
    fun cancel(scope: NodeScope?, cause: CancellationException) {
        // !! throws NullPointerException on a null scope before cancel runs.
        scope!!.cancel(cause)
    }
}
