package dralalio.launcher.ui

import android.app.AlertDialog
import android.appwidget.AppWidgetHostView
import android.os.Build
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import app.support.CustomIconRepository
import app.support.DatabaseHolder
import app.support.IconPackConfig
import app.support.IconStyle
import app.support.ItemRecord
import app.support.Marker
import app.support.ObjectItem
import app.support.ResetAction
import app.support.ShortcutTask
import app.support.TextIconDrawable
import app.support.WidgetStore
import dralalio.launcher.LauncherApplication
import dralalio.launcher.R
import dralalio.launcher.icon.icon_pack.anycons.AnyconsConfig
import dralalio.launcher.icon.icon_pack.anycons.`AnyconsConfig$Material$Thickness`
import dralalio.launcher.icon.icon_pack.anycons.`AnyconsConfig$Outline$Thickness`
import dralalio.launcher.icon.icon_pack.anycons.`AnyconsConfig$OutlineChroma$Thickness`
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext

/**
 * The tip cards of the home screen's tips carousel (a tap acts on the card showing: most go away for
 * good, the favorites tips open their dialog), the Samsung gesture notice, and removing all widgets.
 */
class HomeTips(private val activity: HomeActivity) {
    private val app by lazy { activity.application as LauncherApplication }
    private val preferences by lazy { app.preferences }
    /** What the carousel shows: the tips still to show, then the command tips. */
    val items = ArrayList<ObjectItem>()
    /**
     * Actions are keyed by the tip's text, so two tips with the same text share one entry.
     */
    private val actions = HashMap<String, (Marker) -> Boolean>()

    fun cards(commands: List<ObjectItem>): ArrayList<ObjectItem> {
        tip(R.string.voting_results_subtitle, !shown(VOTING_RESULTS)) { app.votingResultsTip.dismiss(it) }
        tip(R.string.voting_tip_description, !shown(VOTING)) { app.votingTip.dismiss(it) }
        tip(R.string.tip_discovery_survey, !shown(SURVEY)) { app.discoverySurvey.acknowledge(it) }
        tip(R.string.tip_most_used, app.mostUsedTutorial.dismissed) { app.mostUsedTutorial.turnOff(it) }
        tip(R.string.tip_welcome, app.welcomeTip in app.tips && !shown(WELCOME)) {
            preferences.edit().putBoolean(WELCOME, true).apply()
            app.welcomeTip.dismiss(it)
        }
        items += commands
        // The dock's apps are the favorites; it is filled once the screen is set up.
        activity.window.decorView.post {
            app.favoriteCount.count = activity.requireViewById<ViewGroup>(R.id.dock).childCount
            app.favoriteCount.publish()
            if (app.favoriteCount.nonEmpty.flow.value) {
                tip(R.string.app_options_edit_icon_or_name, true) { app.editTip.dialog(activity).show(); false }
            } else {
                tip(R.string.dialog_no_favorites_title, true) { app.noFavorites.dialog(activity).show(); false }
            }
        }
        activity.requireViewById<ViewGroup>(R.id.tips).setOnClickListener {
            val label = activity.requireViewById<TextView>(R.id.tip_label).text.toString()
            // A tap on a card with no action does nothing.
            val action = actions[label] ?: return@setOnClickListener
            app.haptics.play(ShortcutTask(1))
            // Only an action returning true removes the card; the favorites tips return false, so
            // they stay after opening their dialog.
            if (action(Marker(label))) {
                // Every item with this label goes, command items included.
                items.removeAll { item -> item.label == label }
                app.haptics.play(ShortcutTask(5))
            }
        }
        // The manufacturer check ignores case.
        if (Build.MANUFACTURER.equals("samsung", true) && !shown(GESTURE_NOTICE)) {
            // The notice is only marked shown from its button action; until then it shows again on
            // each call.
            app.samsungGesture.dialog(activity).apply { buttonAction = { preferences.edit().putBoolean(GESTURE_NOTICE, true).apply() } }.show()
        }
        // A long press on "Add widget" removes all widgets, from the Widget table too.
        activity.requireViewById<TextView>(R.id.add_widget).setOnLongClickListener {
            val widgets = activity.requireViewById<ViewGroup>(R.id.widgets)
            // Widget ids are read from the views and freed before the views are removed, since
            // after that they can no longer be reached.
            widgets.children.filterIsInstance<AppWidgetHostView>().forEach { activity.extras.widgetHost.deleteAppWidgetId(it.appWidgetId) }
            widgets.removeAllViews()
            app.haptics.play(ShortcutTask(0))
            // Runs in the activity's scope, so it is cancelled if the activity is destroyed first.
            activity.lifecycleScope.launch { GlobalContext.get().get<WidgetStore>().deleteAll() }
            true
        }
        return items
    }

    /**
     * A key never written counts as not shown.
     */
    private fun shown(key: String) = preferences.getBoolean(key, false)

    private fun tip(label: Int, show: Boolean, action: (Marker) -> Boolean) {
        if (!show) return
        val text = activity.getString(label)
        // Inserting at actions.size keeps the tips in the order they were added and ahead of the
        // commands: with 3 tips and 2 commands, a posted tip goes in at index 3.
        items.add(actions.size, ObjectItem(text) { TextIconDrawable("!", IconStyle(activity.getColor(R.color.palette_1), 0xFFFFFFFF.toInt()), null, 8) })
        actions[text] = action
    }

    companion object {
        const val VOTING_RESULTS = "dralalio.launcher.key.ANYCON_VOTING_RESULTS_TIP_DISMISSED"
        const val VOTING = "dralalio.launcher.key.ANYCON_VOTING_TIP_DISMISSED"
        const val SURVEY = "dralalio.launcher.key.DISCOVERY_CHANNEL_SURVEY_ACKNOWLEDGED"
        const val WELCOME = "welcome_tip_dismissed"
        const val GESTURE_NOTICE = "samsung_gesture_notice_shown"
        const val ICON_ASSISTANT = "icon_assistant"

        /**
         * Picking icon pack [new] plays an Anycons style's thickness feedback; where apps have their
         * own icons from the [old] pack, the sheet asks whether to reset them.
         */
        fun iconPackPicked(activity: HomeActivity, old: String?, new: String) {
            val app = activity.application as LauncherApplication
            // valueOf matches the thickness by name and throws IllegalArgumentException if the
            // other enum has no such constant.
            val style = if (IconPackConfig.isAnyconsId(new)) AnyconsConfig.fromJson(new) else null
            when (style) {
                is AnyconsConfig.Material -> `AnyconsConfig$Material$Thickness`.valueOf(style.thickness.name).feedback()
                is AnyconsConfig.Outline -> `AnyconsConfig$Outline$Thickness`.valueOf(style.thickness.name).feedback()
                is AnyconsConfig.OutlineChroma -> `AnyconsConfig$OutlineChroma$Thickness`.valueOf(style.thickness.name).feedback()
                else -> null
            }?.let { app.haptics.play(it) }
            // With no previous pack, or the same pack picked again, there is nothing to reset.
            if (old == null || old == new) return
            activity.lifecycleScope.launch {
                // The lookup runs on the IO dispatcher, and the sheet is built back on the main
                // thread.
                val items = withContext(Dispatchers.IO) { GlobalContext.get().get<CustomIconRepository>().itemsWithIconsFrom(listOf(old)) }
                if (items.isEmpty()) return@launch
                val sheet = app.sheets.askResetIcons(items.map { (it as ItemRecord).name })
                val choose = { choice: Int ->
                    when (sheet.items[choice].key) {
                        // Deleting runs in a transaction, which Room allows off the main thread only.
                        ResetAction.RESET -> activity.lifecycleScope.launch(Dispatchers.IO) { GlobalContext.get().get<DatabaseHolder>().deleteCustomIcons(old) }
                        ResetAction.ENABLE_ICON_ASSISTANT -> app.preferences.edit().putBoolean(ICON_ASSISTANT, true).apply()
                        else -> Unit
                    }
                }
                // The sheet needs at least four items: the message, then one for each of the three
                // buttons.
                AlertDialog.Builder(activity).setTitle(sheet.title).setMessage(sheet.items[0].title)
                    .setPositiveButton(sheet.items[1].title) { _, _ -> choose(1) }
                    .setNegativeButton(sheet.items[2].title) { _, _ -> choose(2) }
                    .setNeutralButton(sheet.items[3].title) { _, _ -> choose(3) }
                    .show()
            }
        }
    }
}
