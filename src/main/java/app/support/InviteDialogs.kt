package app.support

import android.content.Context

/** The invite flow's dialogs: asking for the e-mail, the wait while it redeems, and the gift redeemed (Pro). */
class InviteDialogs {
    fun emailPrompt(context: Context) = item(context, 3)

    fun loading(context: Context) = item(context, 4)

    fun giftRedeemed(context: Context) = item(context, 10)

    /**
     * Each dialog is a fresh WeatherPreferenceItem set up by the ShortcutTask of that number.
     */
    private fun item(context: Context, task: Int) = WeatherPreferenceItem(context).also { ShortcutTask(task).invoke(it) }
}
