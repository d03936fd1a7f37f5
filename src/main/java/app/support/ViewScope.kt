package app.support

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/** The coroutine scope of a bound view: its work ends with the view's screen. */
class ViewScope(override val coroutineContext: CoroutineContext) : CoroutineScope
