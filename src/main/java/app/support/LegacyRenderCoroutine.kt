package app.support

import android.content.Context
import kotlinx.coroutines.CoroutineScope

/** Before a foreground run: asks the item what to show and shows it on target (merged lambda 27). */
class LegacyRenderCoroutine(val request: RenderRequest, val config: RenderJob.Config, val target: RenderTarget?, val context: Context,
                            completion: Any?, val index: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null foreground info fails the run here, even when target is null.
        val info = request.foregroundInfo() ?: throw IllegalStateException("Foreground work needs foreground info")
        target?.setForeground(context, info)
    }
}
