package app.support

import android.app.Activity
import android.graphics.Rect

/** The size of an activity's window and its display density. */
interface WindowMetricsSource {
    /**
     * Taken per activity, since the windows of different activities can differ.
     */
    fun getScreenSize(activity: Activity): Rect

    fun getDensity(activity: Activity): Float
}
