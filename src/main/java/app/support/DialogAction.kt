package app.support

import kotlin.coroutines.Continuation

/** A dialog button's action for its host; which one is told by index (its bodies are not in this code). */
class DialogAction(@JvmField val host: Any?, completion: Continuation<*>?, @JvmField val index: Int)
