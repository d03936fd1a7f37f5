package app.support

import kotlin.coroutines.CoroutineContext

/** The thread-context elements of a context and the old values that updating them gave back. */
class ItemCollector(@JvmField val resolve: CoroutineContext, size: Int) {
    @JvmField val values = arrayOfNulls<Any?>(size)
    @JvmField val nodes = arrayOfNulls<ItemNode>(size)
    /**
     * The count of slots filled; values and nodes at the same index belong together.
     */
    @JvmField var index = 0
}
