package app.support

import android.app.AlertDialog
import android.content.Context
import android.text.SpannableStringBuilder
import android.app.Activity

/** The notifications-broken dialog: IconPackDialogAction's hint content, telling the handler when it closes. */
class AutostartDialogContent(
    private val titleRes: Int,
    private val text: SpannableStringBuilder,
    private val suggestion: AutostartSuggestion,
    private val context: Context,
    private val host: Activity,
    private val url: String,
    private val handler: DialogResultHandler
) {
    fun build(): AlertDialog {
        var actionTaken = false
        val item = WeatherPreferenceItem(host)
        IconPackDialogAction(titleRes, text, suggestion, context, StyleSink(), url, handler).invoke(item)
        val action = item.buttonAction
        // Only the main button marks the action taken; cancel, back or tapping outside leave it
        // false.
        item.buttonAction = { actionTaken = true; action?.invoke(it) }
        item.secondaryButton = context.getText(android.R.string.cancel)
        // The handler hears once, on dismiss, whether the main button was pressed.
        return item.build().apply { setOnDismissListener { handler.onResult(actionTaken) } }
    }
}
