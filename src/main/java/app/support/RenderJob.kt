package app.support

import android.content.Context
import java.util.concurrent.Executor

/** One run of a work item: the app context, its config and the environment it runs in. */
class RenderJob(val context: Context, val config: Config, val environment: Environment) {
    /** legacyRendering: the item runs in the foreground (expedited). */
    class Config(val legacyRendering: Boolean)

    /** executor is the main thread's. */
    class Environment(val executor: Executor)

    /** Runs request; gives its result (merged lambda case 10). */
    suspend fun run(request: RenderRequest, target: RenderTarget?): Any? =
        kotlinx.coroutines.coroutineScope { asBlock<Any?>(HomeActivityCoroutine(this@RenderJob, request, target, null, 10))(this) }
}
