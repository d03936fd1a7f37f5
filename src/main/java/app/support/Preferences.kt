package app.support

import android.content.SharedPreferences
import androidx.core.content.edit
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A String? setting under key, null when absent; setting null removes it. */
class PreferenceStore(
    private val preferences: SharedPreferences,
    private val key: String,
    private val default: String?,
) : ReadWriteProperty<Any?, String?> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): String? = preferences.getString(key, default)

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: String?) {
        // Writing null removes the key, so a later read gives default instead of storing a null.
        preferences.edit { if (value == null) remove(key) else putString(key, value) }
    }
}

class Preference(val key: String)

class PreferenceUpdate<T>(val preference: T)

fun interface StyleListener {
    fun onUpdate(update: PreferenceUpdate<Preference>)
}

/** Tells its listeners of each setting that changes. */
class PreferencesProvider(preferences: SharedPreferences) {
    private val listeners = mutableListOf<StyleListener>()
    private val observers = mutableListOf<SettingsObserver>()

    // Held here: SharedPreferences keeps its listeners only weakly.
    private val changes =
        SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (key != null) listeners.forEach { it.onUpdate(PreferenceUpdate(Preference(key))) }
            observers.forEach { ShortcutTask(13).invoke(it) }
        }

    init {
        // Registered once, at construction; listeners added later still hear every change, since
        // the lambda reads the lists at call time.
        preferences.registerOnSharedPreferenceChangeListener(changes)
    }

    fun add(listener: StyleListener) {
        listeners += listener
    }

    /** Told of every change, whichever setting it is. */
    fun observe(observer: SettingsObserver) {
        observers += observer
    }

    fun forget(observer: SettingsObserver) {
        observers -= observer
    }
}
