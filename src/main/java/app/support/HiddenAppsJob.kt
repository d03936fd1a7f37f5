package app.support

import kotlinx.coroutines.CoroutineScope

/** Loads the hidden apps from the settings into their state; reveal tells whether they show anyway. */
class HiddenAppsJob(private val state: HiddenAppsState, private val reveal: Boolean, completion: Any?, private val id: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A missing key reads as empty. toSet makes a copy because the set getStringSet returns
        // must not be modified.
        state.packages.value = state.preferences.getStringSet(KEY, emptySet())!!.toSet()
        // This is written after packages, from the same job.
        state.revealed = reveal
    }

    companion object {
        const val KEY = "hidden_apps"
    }
}
