package app.support

import android.content.SharedPreferences
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/** The app's settings in its preferences, as streams. */
class ConfigRepository(private val preferences: SharedPreferences) {
    /** config's value now and after each change. */
    fun observe(config: ItemConfig): UpdateStream = UpdateStream(changes(config))

    fun changes(config: ItemConfig): Flow<Float> = callbackFlow {
        // Keys other than config's are ignored; a missing key reads as config.default.
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, key ->
            if (key == config.key) trySend(prefs.getFloat(config.key, config.default))
        }
        // The listener is registered before the current value is sent, so a change between the two
        // is not lost; distinctUntilChanged then drops a repeated value.
        preferences.registerOnSharedPreferenceChangeListener(listener)
        send(preferences.getFloat(config.key, config.default))
        // Unregisters when the collector stops, so the listener lives only while someone collects.
        awaitClose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }.distinctUntilChanged()

    /** Forwards config's stream to consumer in scope until the scope ends (merged lambda case 9). */
    fun forward(scope: kotlinx.coroutines.CoroutineScope, config: ItemConfig, consumer: ConfigConsumer) =
        scope.launch(block = asBlock(HomeActivityCoroutine(this, config, consumer, null, 9)))
}
