package app.support

import android.content.Context

/** The "deep search" option; context is the state the item takes. */
class SearchState(@JvmField val context: Any?) {
    fun item(context: Context) = WeatherPreferenceItem(context).also { DispatchLambda(15, this).invoke(it) }
}
