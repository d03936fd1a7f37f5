package app.support

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/** A node's own coroutine scope. */
class NodeScope(override val coroutineContext: CoroutineContext) : CoroutineScope
