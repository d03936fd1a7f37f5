package dralalio.launcher.ui

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.provider.Settings
import app.support.SetDefaultDialog
import app.support.ShortcutTask

/** Asks the user to make the app the default home; "I am unsure" leads to a second, softer dialog. */
class DefaultLauncherPrompt(private val context: Context) {
    /**
     * Its negative button opens the second dialog.
     */
    fun show(): AlertDialog = dialog(20) { unsure() }

    /**
     * No negative action, so the second dialog leads nowhere further.
     */
    fun unsure(): AlertDialog = dialog(21, null)

    private fun dialog(task: Int, onNegative: (() -> Unit)?): AlertDialog {
        val dialog = SetDefaultDialog(context)
        // Sets up the dialog before its actions are set and it is shown.
        ShortcutTask(task).invoke(dialog)
        // NEW_TASK because context may not be an activity.
        dialog.primaryAction = { context.startActivity(Intent(Settings.ACTION_HOME_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }
        dialog.negativeAction = onNegative
        return dialog.show()
    }
}
