package app.support

import android.content.SharedPreferences

/** Where the chosen Anycons shape is kept. */
class SelectionTarget(private val preferences: SharedPreferences) {
    val shape: Int get() = preferences.getInt(KEY_SHAPE, 3)

    fun save(shape: Int) = preferences.edit().putInt(KEY_SHAPE, shape).apply()

    companion object {
        const val KEY_SHAPE = "dralalio.launcher.key.ANYCON_SHAPE"
    }
}
