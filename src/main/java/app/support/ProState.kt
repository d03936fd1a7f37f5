package app.support

import android.content.Context

/** A pro feature's item; flags is the state the item takes once the feature is discovered. */
class ProState(@JvmField val flags: Any?) {
    /**
     * Each call builds a fresh item; nothing is cached between calls.
     */
    fun item(context: Context) = WeatherPreferenceItem(context).also { DispatchLambda(12, this).invoke(it) }
}
