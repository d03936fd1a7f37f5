package app.support

import kotlinx.coroutines.CoroutineScope

/** A merged block as the body of withContext or launch: its receiver is the coroutine's scope. */
@Suppress("UNCHECKED_CAST")
fun CoroutineBlock.body(): suspend CoroutineScope.() -> Any? = this as suspend CoroutineScope.() -> Any?
