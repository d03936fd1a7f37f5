package app.support

import android.content.Context

/** The "edit icon or name" tip; action pairs the app's key with the app's name shown in the text. */
class EditState(@JvmField val action: Pair<Any?, CharSequence>) {
    /**
     * Builds a fresh item on each call and lets DispatchLambda 16 fill it.
     */
    fun dialog(context: Context) = WeatherPreferenceItem(context).also { DispatchLambda(16, this).invoke(it) }
}
