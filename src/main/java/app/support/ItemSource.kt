package app.support

import android.content.SharedPreferences

/** The apps the user hid from the app drawer, by package name. */
class ItemSource(private val preferences: SharedPreferences) {
    fun packages(): Set<String> = preferences.getStringSet(KEY, emptySet())!!.toSortedSet()

    fun hide(packageName: String) = preferences.edit().putStringSet(KEY, packages() + packageName).apply()

    companion object {
        const val KEY = "dralalio.launcher.key.HIDDEN_APPS"
    }
}
