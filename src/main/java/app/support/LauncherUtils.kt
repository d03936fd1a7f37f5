package app.support

import android.view.View

object LauncherUtils {
    /** Shows payload (a colour) on anchor; animate is not used ($default form, mask unused). */
    @Suppress("UNUSED_PARAMETER")
    fun applyPreview(anchor: View, payload: Int, animate: Boolean, onDone: Any?, mask: Int) {
        // Only the colour is applied, at once; animate, onDone and mask have no effect here.
        anchor.setBackgroundColor(payload)
    }

    fun logEvent(analytics: Any?, event: String) = AnalyticsLogger.logEvent(analytics, event)
}
