package app.support

import android.content.Context

/** The dialog texts of the weather and wellbeing dialogs (the title and message as TextFactory makes them). */
object DialogTexts {
    @JvmStatic
    fun titleThenMessage(context: Context, titleRes: Int, item: WeatherPreferenceItem, messageRes: Int) =
        TextFactory.getText(context, titleRes, item, messageRes)

    /** Sets the item's message and gives the button's text. */
    @JvmStatic
    fun messageThenButton(context: Context, messageRes: Int, item: WeatherPreferenceItem, mask: Int, buttonRes: Int): CharSequence {
        // Side effect first: the item's message is set here, and only the button text is returned.
        item.message = context.getText(messageRes)
        return context.getText(buttonRes)
    }
}
