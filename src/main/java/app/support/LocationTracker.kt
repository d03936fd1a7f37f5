package app.support

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Keeps the device's last location ("latitude,longitude,time") in the preferences, for the
 * app's location-based parts. start() runs the merged lambda's start-up (case 5).
 */
class LocationTracker(
    private val context: Context,
    val preferences: SharedPreferences,
    val host: TrackerHost,
    val eventBus: EventBus,
    private val scope: CoroutineScope,
) : SharedPreferences.OnSharedPreferenceChangeListener, EventBus.Listener {
    val settings = LocationSettings(context)
    val permissions = PermissionChecker(context)
    var location: String? = null
        private set
    private var lastUpdate = 0L

    fun start() = scope.launch(block = asBlock(WallpaperSuspendLambda(this, null, 5)))

    fun applyState(state: Any?) {
        // Throws unless state is a String or null; the text after the last comma becomes
        // lastUpdate, 0 when missing or not a number. Example: "1.5,2.5,1000" gives 1000.
        location = state as String?
        lastUpdate = location?.substringAfterLast(',')?.toLongOrNull() ?: 0L
    }

    /** Asks for the location when forced or when the last one is older than INTERVAL. */
    fun update(force: Boolean, now: Long) {
        // Example: INTERVAL is 1,800,000 ms, so a call 10 minutes after the last is skipped unless
        // forced.
        if (!force && now - lastUpdate < INTERVAL) return
        // Set before the work runs, so a failed or empty lookup still waits a full interval.
        lastUpdate = now
        // A background work item (merged lambda case 10) asks the client of case 6, which is null
        // when location is off or not allowed.
        val work = object : RenderRequest(scope) {
            override suspend fun doWork(): Any? {
                val client = runLambda(WallpaperSuspendLambda(this@LocationTracker, context, null, 6), null) as LocationClient?
                val found = client?.lastLocation() ?: return null
                // commit writes synchronously and returns whether it succeeded; a null client or
                // no fix ends the work with null.
                return preferences.edit().putString(KEY, "${found.latitude},${found.longitude},$now").commit()
            }
        }
        scope.launch { RenderJob(context, RenderJob.Config(false), RenderJob.Environment(context.mainExecutor)).run(work, null) }
    }

    override fun onSharedPreferenceChanged(preferences: SharedPreferences, key: String?) {
        if (key == KEY) applyState(preferences.getString(KEY, null))
    }

    /**
     * Any event forces an update stamped with the current wall-clock time.
     */
    override fun onEvent(event: AppEvent) = update(true, System.currentTimeMillis())

    companion object {
        const val KEY = "last_location"
        const val INTERVAL = 30 * 60_000L
    }
}
