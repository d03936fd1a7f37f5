package app.support

import kotlin.coroutines.CoroutineContext

/** Joins a scope's context with an added one, as a new coroutine's context is made. */
object ContextCombiner {
    /** base + added; a null added element leaves base as it is. */
    @JvmStatic
    fun combine(base: CoroutineContext, added: CoroutineContext?, isNewCoroutine: Boolean) = if (added == null) base else base + added
}
