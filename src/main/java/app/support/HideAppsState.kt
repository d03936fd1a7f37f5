package app.support

import android.content.Context

/** The "hide apps" dialog's host. */
class HideAppsState {
    /**
     * Made first, then filled by DispatchLambda case 10, then returned.
     */
    fun dialog(context: Context) = WeatherPreferenceItem(context).also { DispatchLambda(10, this).invoke(it) }
}
