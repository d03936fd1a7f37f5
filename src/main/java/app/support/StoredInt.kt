package app.support

import android.content.SharedPreferences
import kotlin.reflect.KProperty

/** An Int kept in the preferences under key; a property delegate, or stored directly. */
class StoredInt(private val preferences: SharedPreferences, private val key: String) {
    /**
     * apply() returns at once and writes to disk in the background, so a crash right after may
     * lose the value.
     */
    fun store(value: Int) = preferences.edit().putInt(key, value).apply()

    /**
     * A key that was never stored reads as 0.
     */
    operator fun getValue(thisRef: Any?, property: KProperty<*>): Int = preferences.getInt(key, 0)

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Int) = store(value)
}
