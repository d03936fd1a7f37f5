package app.support

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

/** withContext for the merged lambdas: runs block (a suspend lambda) in context for the caller cont. */
object ContextSwitcher {
    fun runIn(context: CoroutineContext, block: Any, cont: Any?): Any? =
        suspendCall(cont) { withContext(context, asBlock<Any?>(block)) }

    /**
     * Same as runIn: both names lead to one withContext call.
     */
    fun switchContext(context: CoroutineContext, block: Any, cont: Any?): Any? = runIn(context, block, cont)
}
