package app.support

import kotlin.coroutines.Continuation

/** A sheet button's action; which one is told by group and index (its bodies are not in this code). */
class ButtonAction(@JvmField val group: Int, @JvmField val index: Int, completion: Continuation<*>?)
