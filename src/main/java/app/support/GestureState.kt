package app.support

import android.content.Context

/** The notice about Samsung's recent-apps gesture. */
class GestureState {
    /**
     * Made first, then filled by DispatchLambda case 25, then returned.
     */
    fun dialog(context: Context) = WeatherPreferenceItem(context).also { DispatchLambda(25, this).invoke(it) }
}
