package app.support

import android.content.SharedPreferences

/** The discovery-channel survey ("how did you find us"). */
class SurveyHolder(@JvmField val key: SharedPreferences) {
    /**
     * The lambda must return a Boolean or the cast throws.
     */
    fun acknowledge(card: Marker) = DispatchLambda(17, this).invoke(card) as Boolean
}
