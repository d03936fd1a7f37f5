package app.support

import android.content.SharedPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

/** The hidden apps' packages as loaded from the settings, and whether they are shown anyway. */
class HiddenAppsState(@JvmField val scope: CoroutineScope, @JvmField val preferences: SharedPreferences) {
    val packages = MutableStateFlow<Set<String>>(emptySet())
    /**
     * Volatile, so a write from the loading job is seen at once by other threads.
     */
    @Volatile var revealed = false
}
