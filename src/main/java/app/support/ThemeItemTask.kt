package app.support

import dralalio.launcher.themes.ThemesActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Shows one hidden app on the Themes screen (a suspend block that does not suspend). */
class ThemeItemTask(
    private val item: CacheScopeBase,
    private val activity: ThemesActivity,
    completion: Continuation<*>?,
    mask: Int,
) : (CoroutineScope, Continuation<in Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<in Unit>): Any? {
        // Runs at once on the calling thread.
        activity.showHiddenApp(item)
        // Returns Unit directly, never the suspension marker, so the caller carries on at once.
        return Unit
    }
}
