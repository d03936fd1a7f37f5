package app.support

import dralalio.launcher.theming.wallpapers.WallpaperCollectionActivity

/** After the apply animation: once applying is done, the collection screen marks it applied. */
class CompletionAction(private val label: Int, private val activity: Any?, private val job: DeferredResult) : Runnable {
    override fun run() {
        // A null cause means the job finished normally; otherwise the throwable itself becomes the
        // state.
        job.deferred.invokeOnCompletion { (activity as WallpaperCollectionActivity).applyState.value = it ?: "applied" }
    }
}
