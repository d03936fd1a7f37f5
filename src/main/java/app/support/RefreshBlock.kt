package app.support

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The coroutine body that refreshes a scoped component. */
class RefreshBlock(private val component: ScopedComponent, completion: Continuation<*>?, arity: Int) :
    Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * completion and arity are only accepted; refresh runs at once and never suspends.
     */
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        component.refresh()
        return Unit
    }
}
