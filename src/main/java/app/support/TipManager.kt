package app.support

import android.content.SharedPreferences

/** Which tips the user has dismissed, and from where (the origin, e.g. "home"). */
class TipManager(private val preferences: SharedPreferences) {
    var onDismissed: ((TipType) -> Unit)? = null

    /**
     * Only the presence of the key counts; the stored origin isn't read here.
     */
    fun isDismissed(type: TipType) = preferences.contains(KEY + type.name)

    fun dismiss(type: TipType, origin: String) {
        // apply updates memory at once, so isDismissed is already true when the listener below
        // runs. The disk write follows later.
        preferences.edit().putString(KEY + type.name, origin).apply()
        onDismissed?.invoke(type)
    }

    companion object {
        /**
         * Joined with the enum name, as in "tip_dismissed.GRANT_ACCESS"; renaming a constant
         * forgets its dismissal.
         */
        const val KEY = "tip_dismissed."
    }
}
