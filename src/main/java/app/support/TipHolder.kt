package app.support

import android.content.SharedPreferences

/** The Anycons voting tip. */
class TipHolder(@JvmField val key: SharedPreferences) {
    /**
     * Case 8 of DispatchLambda does the work; a result that isn't a Boolean fails the cast.
     */
    fun dismiss(card: Marker) = DispatchLambda(8, this).invoke(card) as Boolean
}
