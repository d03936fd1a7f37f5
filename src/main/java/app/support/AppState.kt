package app.support

import android.content.SharedPreferences

/** What the app's screens share about the user's apps: the hidden ones, as packages in hiddenApps. */
class AppState(private val preferences: SharedPreferences) {
    /**
     * Never null as built here, so load's assertion holds; load stores packages sorted.
     */
    @JvmField val hiddenApps: ItemSource? = ItemSource()

    /** Reads the hidden apps from the settings. */
    fun load(): AppState =
        apply { hiddenApps!!.apps.value = preferences.getStringSet(HiddenAppsJob.KEY, emptySet())!!.sorted() }
}
