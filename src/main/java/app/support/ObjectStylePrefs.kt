package app.support

import android.content.SharedPreferences

/** Settings values kept in the app's preferences. */
class ObjectStylePrefs(private val prefs: SharedPreferences) : ObjectStyle {
    /** The value stored under key; with orEmpty, a missing one reads as an empty string. */
    fun load(key: String, orEmpty: Boolean): Any? = prefs.all[key] ?: if (orEmpty) "" else null
}
