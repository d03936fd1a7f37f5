package app.support

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/** Runs block as a suspend call made by the state machine cont: its result, or the suspension marker. */
@Suppress("UNCHECKED_CAST")
fun suspendCall(cont: Any?, block: suspend () -> Any?): Any? =
    block.startCoroutineUninterceptedOrReturn(cont as Continuation<Any?>)

/** A merged lambda (or any suspend function value) as a block for launch or withContext. */
@Suppress("UNCHECKED_CAST")
fun <T> asBlock(lambda: Any): suspend CoroutineScope.() -> T = lambda as suspend CoroutineScope.() -> T

/** Runs a merged lambda (or suspend function value) with value as its argument. */
@Suppress("UNCHECKED_CAST")
suspend fun runLambda(lambda: Any, value: Any?): Any? = (lambda as suspend (Any?) -> Any?)(value)
