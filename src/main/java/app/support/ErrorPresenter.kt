package app.support

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.SharedPreferences
import android.view.View
import dralalio.launcher.R
import dralalio.launcher.niagarald.LauncherModel
import dralalio.launcher.util.exception.PvException
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/** Shows account errors on host (merged lambda case 5). */
class ErrorPresenter(val host: Activity, preferences: SharedPreferences, val launcherModel: LauncherModel) {
    /** Feature flags kept in the preferences ("flag.NAME"); a missing flag is null. */
    class Flags(private val preferences: SharedPreferences) {
        /**
         * contains is checked first because getBoolean alone cannot tell a missing flag from
         * false.
         */
        fun getFlag(name: String): Boolean? = if (preferences.contains("flag.$name")) preferences.getBoolean("flag.$name", false) else null
    }

    class Settings(val flags: Flags)

    /** Asks whether to merge the two accounts (error 17). */
    class Questionnaire {
        fun show(host: Activity, error: PvException, details: String?, view: View?, cont: Any?): Any? = suspendCall(cont) {
            dialog(host, host.getString(R.string.merge_account_question), details)
        }
    }

    /** The error dialog; its feedback button mails the error and the launcher's state. */
    class Dialogs {
        fun showError(host: Activity, view: View?, navigator: Activity, error: PvException, snapshot: String, details: String?,
                      router: Feedback, feedback: Feedback, cont: Any?): Any? = suspendCall(cont) {
            // Mail is offered only when the positive button closed the dialog. The text is
            // message, details and snapshot on separate lines, and a null shows as "null".
            if (dialog(host, error.message ?: "", details)) feedback.send(navigator, "${error.message}\n$details\n$snapshot")
        }
    }

    /** Sends feedback mail through the user's mail app. */
    class Feedback {
        /**
         * ACTION_SENDTO with a bare mailto: reaches only mail apps; startActivity throws
         * ActivityNotFoundException when none is installed.
         */
        fun send(from: Activity, text: String) =
            from.startActivity(Intent(Intent.ACTION_SENDTO).setData(android.net.Uri.parse("mailto:")).putExtra(Intent.EXTRA_TEXT, text))
    }

    val settings = Settings(Flags(preferences))
    val questionnaire = Questionnaire()
    val dialogs = Dialogs()
    /**
     * navigator is the host itself, and router is the same Feedback as feedback.
     */
    val navigator = host
    val feedback = Feedback()
    val router = feedback

    companion object {
        /** Shows message (and details) until closed; true when the positive button closed it. */
        suspend fun dialog(host: Activity, message: String, details: String?): Boolean = suspendCancellableCoroutine { cont ->
            val dialog = AlertDialog.Builder(host).setTitle(R.string.account_error_title)
                .setMessage(if (details == null) message else "$message\n$details")
                .setPositiveButton(android.R.string.ok) { _, _ -> cont.resume(true) }
                .setOnCancelListener { cont.resume(false) }
                .show()
            // If the waiting coroutine is cancelled, the dialog is dismissed so it does not
            // outlive it. The button dismisses without cancelling, so cont is resumed once.
            cont.invokeOnCancellation { dialog.dismiss() }
        }
    }
}
