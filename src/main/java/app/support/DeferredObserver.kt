package app.support

import android.app.Activity

/** Follows the wallpaper's apply state: once applied (or failed), the collection screen closes. */
class DeferredObserver(private val label: Int, private val activity: Activity) {
    fun onChanged(value: Any?) {
        // Only null, the not-yet-applied state, keeps the screen open.
        if (value != null) activity.finish()
    }
}
