package app.support

import android.content.Context

/** The "no favorites yet" dialog's host. */
class FavoritesDialogHost {
    /**
     * The item is made first, then filled by DispatchLambda case 3, then returned.
     */
    fun dialog(context: Context) = WeatherPreferenceItem(context).also { DispatchLambda(3, this).invoke(it) }
}
