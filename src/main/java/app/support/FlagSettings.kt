package app.support

import android.content.SharedPreferences

/** Feature flags kept in the app's settings; null for a flag never set. */
class FlagSettings(private val preferences: SharedPreferences) {
    /**
     * contains first, because getBoolean alone cannot tell an unset flag from false.
     */
    fun getFlag(key: String): Boolean? = if (preferences.contains(key)) preferences.getBoolean(key, false) else null
}
