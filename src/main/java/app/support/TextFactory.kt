package app.support

import android.content.Context

object TextFactory {
    /** Sets the dialog's title and returns its message text. */
    @JvmStatic
    fun create(context: Context, titleRes: Int, item: WeatherPreferenceItem, messageRes: Int): CharSequence {
        item.title = context.getText(titleRes)
        return context.getText(messageRes)
    }
}
