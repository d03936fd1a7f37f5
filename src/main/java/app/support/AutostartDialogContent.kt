package app.support

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.text.SpannableStringBuilder
import dralalio.launcher.R

/** The notifications-broken dialog: its title, text, and the button its suggestion calls for. */
class AutostartDialogContent(
    private val titleRes: Int,
    private val text: SpannableStringBuilder,
    private val suggestion: AutostartSuggestion,
    private val context: Context,
    private val host: DialogHost,
    private val url: String,
    private val handler: DialogResultHandler
) {
    fun build(): AlertDialog {
        var actionTaken = false
        val builder = AlertDialog.Builder(host).setTitle(titleRes).setMessage(text)
        if (suggestion == AutostartSuggestion.WILL_OPEN) {
            builder.setPositiveButton(R.string.dialog_notifications_broken_button_autostart) { _, _ ->
                actionTaken = true
                AppModule.getAutostartIntent()?.let { context.startActivity(it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }
            }
        } else {
            builder.setPositiveButton(R.string.button_learn_more) { _, _ ->
                actionTaken = true
                ContextAction(7, context, url).run()
            }
        }
        return builder.setNegativeButton(android.R.string.cancel, null)
            .setOnDismissListener { handler.onResult(actionTaken) }
            .create()
    }
}
