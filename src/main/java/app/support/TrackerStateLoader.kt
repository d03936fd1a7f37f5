package app.support

import kotlinx.coroutines.CoroutineScope

/** Reads the tracker's saved state (merged lambda 0). */
class TrackerStateLoader(val tracker: LocationTracker, completion: Any?, val index: Int) : suspend (CoroutineScope) -> LoadResult {
    /**
     * getString gives null when nothing is saved under the key, and LoadResult gets that null.
     */
    override suspend fun invoke(scope: CoroutineScope) = LoadResult(tracker.preferences.getString(LocationTracker.KEY, null))
}
