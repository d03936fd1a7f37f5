package app.support

import kotlin.coroutines.CoroutineContext

/**
 * kotlinx.coroutines' bookkeeping of thread-context elements (ItemNode) over a coroutine context,
 * each step one of ActionDispatcher's fold operators.
 */
@Suppress("UNCHECKED_CAST")
object ThreadContexts {
    /**
     * The case number selects the fold step; the cast assumes ActionDispatcher is a two-argument
     * function.
     */
    private fun op(case: Int) = ActionDispatcher(case) as (Any?, CoroutineContext.Element) -> Any?

    /** How many elements the context holds. */
    fun size(context: CoroutineContext) = context.fold(0, op(11)) as Int

    /** 0 for no thread-context element, the element itself for one, else their count. */
    fun count(context: CoroutineContext): Any? = context.fold(0, op(18))

    /** The first thread-context element, or null. */
    fun first(context: CoroutineContext) = context.fold(null, op(19)) as ItemNode?

    /** Sets each element's value on this thread; gives back what restoring them needs. */
    fun update(context: CoroutineContext): Any? =
        when (val count = count(context)) {
            // count is 0 for none, the element itself for one, else an Int of two or more; no
            // element means nothing to set or restore.
            0 -> null
            is Int -> context.fold(ItemCollector(context, count), op(20))
            else -> (count as ItemNode).getComponent(context)
        }
}
