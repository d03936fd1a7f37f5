package app.support

import android.content.SharedPreferences

/** The Anycons voting-results tip. */
class StoreHolder(@JvmField val store: SharedPreferences) {
    fun dismiss(card: Marker) = DispatchLambda(7, this).invoke(card) as Boolean
}
