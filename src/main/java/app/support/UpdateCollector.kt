package app.support

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

/** Applies each update that differs from the latest one to the holder (merged lambda 4). */
class UpdateCollector(val holder: StateHolder, val latest: Ref.ObjectRef<Any?>, val scope: CoroutineScope?, val index: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Throws CancellationException once the scope is cancelled, so holder gets no update after
        // that. A null scope skips the check.
        scope?.ensureActive()
        // Compared with equals, so only repeats in a row are dropped: A, A, B, A applies A, B, A.
        if (latest.element == value) return
        // Stored before apply, so if apply throws, the same value is still skipped next time.
        latest.element = value
        holder.apply(value)
    }
}
