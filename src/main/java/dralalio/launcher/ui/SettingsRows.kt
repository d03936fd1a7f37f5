package dralalio.launcher.ui

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.text.InputType
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Switch
import app.support.Haptics
import app.support.NavState
import app.support.Params
import app.support.SettingsSnapshot
import app.support.ShortcutTask
import dralalio.launcher.LauncherApplication
import dralalio.launcher.R
import app.support.Purchased
import dralalio.launcher.stubs.InviteService
import dralalio.launcher.themes.ThemesActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The settings panel's rows for redeeming an invite gift, hiding apps, deep search, syncing in the background and the launcher's tags. */
class SettingsRows(private val activity: Activity) {
    private val app = activity.application as LauncherApplication

    fun addTo(list: ViewGroup) {
        row(list, R.string.invite_redeem) { askEmail() }
        row(list, R.string.hide_apps_title) {
            app.hideApps.dialog(activity).apply { buttonAction = { activity.startActivity(Intent(activity, ThemesActivity::class.java)) } }.show()
        }
        // Deep search is a Pro feature: without Pro, a tap marks it discovered and the row stops taking taps.
        val search = app.deepSearch.item(activity)
        list.addView(CheckBox(activity).apply {
            text = search.message
            isChecked = search.selected
            setOnClickListener {
                // With Pro the tap simply toggles the box and nothing more happens.
                if (app.purchaseManager.state == Purchased) return@setOnClickListener
                val pro = app.proFeature.item(activity)
                // Without Pro the toggle is undone by restoring the stored selection.
                isChecked = search.selected
                text = TextUtils.concat(search.message, "\n", pro.summary)
                // The row stays tappable only while the Pro offer has an action.
                isEnabled = pro.action != null
            }
        })
        // Turning sync on is pending work: the switch turns on once it is done.
        val sync = app.pendingSwitch
        list.addView(Switch(activity).apply {
            setText(R.string.background_sync)
            isChecked = (sync.state as NavState).enabled
            setOnCheckedChangeListener { view, checked ->
                if (sync.onCheckedChange(checked)) return@setOnCheckedChangeListener
                // Setting isChecked inside the listener calls the listener again, this time with
                // false.
                view.isChecked = false
                app.haptics.play(ShortcutTask(9))
                app.scope.launch {
                    view.isChecked = (sync.state as NavState).enabled
                    app.haptics.play(ShortcutTask(22))
                }
            }
        })
        row(list, R.string.edit_tags) {
            val tags = EditText(activity).apply { setText((app.launcherItem.params as Params).tags.joinToString(", ")) }
            AlertDialog.Builder(activity).setTitle(R.string.edit_tags).setView(tags)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    app.launcherItem.setTags(tags.text.split(',').map { it.trim() }.filter { it.isNotEmpty() }.toSet())
                }.show()
        }
    }

    private fun row(list: ViewGroup, text: Int, action: (View) -> Unit) =
        list.addView(Button(activity).apply { setText(text); setOnClickListener(action) })

    /** The invite flow: the e-mail, the wait while the backend redeems the gift, then its answer. */
    private fun askEmail() {
        val email = EditText(activity).apply { inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS }
        val prompt = app.invite.emailPrompt(activity)
        prompt.buttonAction = { redeem(email.text.toString()) }
        prompt.build().apply { setView(email) }.show()
    }

    private fun redeem(email: String) {
        // The loading dialog is dismissed when the answer arrives, before either outcome is shown.
        val loading = app.invite.loading(activity).show()
        app.haptics.play(ShortcutTask(2))
        app.scope.launch {
            // The redeem call runs on the IO dispatcher, off the main thread.
            val granted = withContext(Dispatchers.IO) { InviteService.redeem(email) }
            loading.dismiss()
            if (granted) {
                // A gift is Pro, as a purchase is.
                app.proStatus.update(SettingsSnapshot(true))
                // The purchase state is refreshed only after Pro is recorded, so the refresh sees
                // the gift.
                app.purchaseManager.refresh()
                app.haptics.play(Haptics.RISE_AND_FALL)
                app.invite.giftRedeemed(activity).show()
            } else {
                app.haptics.play(Haptics.TICKS)
                AlertDialog.Builder(activity).setMessage(R.string.invite_gift_refused).show()
            }
        }
    }
}
