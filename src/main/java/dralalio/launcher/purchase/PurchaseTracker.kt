package dralalio.launcher.purchase

import android.util.Log

/** Records what the purchase screen showed (the events, in order). */
class PurchaseTracker {
    val events = ArrayList<String>()

    fun track(event: String) {
        events += event
        Log.i("Launcher", "purchase: $event")
    }
}
