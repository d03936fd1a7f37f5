package app.support

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Reads the wallpaper id off the main thread (merged lambda 18). */
class WallpaperIdQuery(val source: WallpaperIdSource, completion: Any?, val index: Int) : suspend (CoroutineScope) -> Int? {
    /**
     * Runs on IO and resumes on the caller's dispatcher.
     */
    override suspend fun invoke(scope: CoroutineScope): Int? = withContext(Dispatchers.IO) { source.wallpaperId() }
}
