package app.support

import kotlin.coroutines.Continuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Applies the picked shape to the Anycons of the given apps. */
class Continue(val state: AnyconsState, private val router: ShapeRouter, val apps: Collection<*>, private val target: SelectionTarget, completion: Continuation<*>?, mask: Int) {
    /**
     * Saving runs on the IO dispatcher, off the caller's thread, and the shape is read there.
     */
    suspend fun run() = withContext(Dispatchers.IO) { target.save(router.shape) }
}
