package app.support

import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import dralalio.launcher.R
import kotlin.coroutines.resume
import kotlin.reflect.KProperty
import kotlinx.coroutines.suspendCancellableCoroutine

/** Offers an optional update of the app; accepting opens its store page. */
open class UpdateChecker(private val activity: Activity, preferences: SharedPreferences, val tipManager: TipManager, val analytics: String) {
    /** The version the user was last offered. */
    val promptedVersion = StoredInt(preferences, "prompted_update_version")
    /**
     * Delegates to promptedVersion; delegatedProperties names this property for it.
     */
    val lastPrompted by promptedVersion

    /**
     * Must run on the main thread: the dialog is built and shown inside the suspend block, which
     * runs on the caller's thread.
     */
    suspend fun promptUpdate(info: UpdateInfo?): UpdateDecision {
        // Resumes exactly once. The buttons dismiss without firing the cancel listener, and back
        // or a touch outside cancels without a button. A null info still shows the dialog, with
        // version 0.
        val accepted = suspendCancellableCoroutine { cont ->
            val dialog = AlertDialog.Builder(activity).setTitle(R.string.update_title)
                .setMessage(activity.getString(R.string.update_message, info?.versionCode ?: 0))
                .setPositiveButton(R.string.update_button) { _, _ -> cont.resume(true) }
                .setNegativeButton(R.string.update_later) { _, _ -> cont.resume(false) }
                .setOnCancelListener { cont.resume(false) }
                .show()
            // Cancelling the coroutine dismisses the dialog, and no decision is returned.
            cont.invokeOnCancellation { dialog.dismiss() }
        }
        // Declining, back, and a touch outside all give DISMISS_UPDATE.
        if (!accepted) return UpdateDecision.DISMISS_UPDATE
        return try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName)))
            UpdateDecision.ACCEPT_UPDATE
        } catch (e: ActivityNotFoundException) {
            // Only a missing handler is caught; other exceptions from startActivity propagate.
            UpdateDecision.UPDATE_FAILED
        }
    }

    companion object {
        /**
         * Lists the delegated property so its KProperty can be handed to the delegate.
         */
        val delegatedProperties: Array<KProperty<*>> = arrayOf(UpdateChecker::lastPrompted)

        /**
         * A bridge for callers that hold only a continuation object.
         */
        fun promptUpdate(checker: UpdateChecker, info: UpdateInfo?, cont: Any?): Any? = suspendCall(cont) { checker.promptUpdate(info) }
    }
}
