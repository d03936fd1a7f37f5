package app.support

import android.content.SharedPreferences

/** The "most used" tutorial: dismissed holds whether it still shows, like the setting. */
class TutorialState(@JvmField val store: SharedPreferences) {
    /**
     * Read once when made, true when unset; later changes to the setting don't reach this field.
     */
    @JvmField var dismissed = store.getBoolean("dralalio.launcher.key.SHOW_MOST_USED_TUTORIAL", true)

    /**
     * Case 26 of DispatchLambda does the work; the result must be a Boolean.
     */
    fun turnOff(card: Marker) = DispatchLambda(26, this).invoke(card) as Boolean
}
