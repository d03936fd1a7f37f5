package dralalio.launcher.settings

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.widget.LinearLayout
import android.widget.TextView
import app.support.ActionStore
import app.support.AnyconsState
import app.support.AppInfo
import app.support.DialogBuilder
import app.support.DialogItem
import app.support.DialogVariant
import app.support.DrawableRepository
import app.support.IconPackDialogAction
import app.support.IconSheet
import app.support.LauncherHost
import app.support.Navigator
import app.support.PreferenceScreenCallback
import app.support.PreferenceSink
import app.support.SheetBuilder
import app.support.ShapeRouter
import app.support.StyleSink
import app.support.ViewRef
import app.support.WeatherPreferenceItem
import dralalio.launcher.LauncherApplication
import dralalio.launcher.R
import dralalio.launcher.ui.HomeScreenExtras
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

/** The app's settings: icon packs, the Anycons shape, the home widget, clock and at-a-glance preview, and the hint for when notifications stop. */
class SettingsActivity : Activity(), Navigator {
    private val app get() = application as LauncherApplication
    private val services get() = app.services
    val opened = mutableListOf<String>()
    var dialog: Dialog? = null
    var shownShape = -1
    private val scope = MainScope()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        for ((title, show) in listOf(R.string.app_icons to { scope.launch { showIconPacks(missingDockIcons()) } }, R.string.anycons_customize_title to { showShapes() },
            R.string.pref_category_home_widget to { showHomeWidget(false) },
            R.string.pref_clock to { showClockScreen() },
            R.string.pref_at_a_glance to { open("screen/5") },
            R.string.dialog_notifications_broken_title to { showSettingHint(DialogVariant.WILL_OPEN, getText(R.string.dialog_notifications_broken_title), HELP_LINK) },
        )) {
            list.addView(TextView(this).apply { setText(title); setOnClickListener { show() } })
        }
        setContentView(list)
    }

    /** The installed icon packs (apps that answer the common icon-pack intent) and the app's own. */
    fun iconPacks(): List<AppInfo> =
        listOf(AppInfo(packageName, getString(R.string.app_name), true)) +
            packageManager.queryIntentActivities(Intent("org.adw.launcher.THEMES"), 0).map {
                AppInfo(it.activityInfo.packageName, it.loadLabel(packageManager).toString(), false)
            }

    /** The icon-pack sheet; missing counts the apps the chosen pack has no icon for. */
    fun showIconPacks(missing: Int): DialogBuilder {
        val presenter = services.iconPacks
        val current = iconPacks().firstOrNull { it.packageName == presenter.iconPack }
        val sheet = IconSheet()
        val builder = DialogBuilder(this)
        IconPackDialogAction(presenter, missing, current, iconPacks(), this, sheet, ViewRef(window.decorView)).invoke(builder)
        return builder.also { dialog = it.show(); sheet.dialog = dialog }
    }

    /** How many of the dock's apps the chosen icon-pack app has no icon for. */
    suspend fun missingDockIcons(): Int {
        if (app.iconPackConfig.selected == null) return 0
        return HomeScreenExtras.dockApps(this).count { app.drawableRepository.loadDrawable(app, app.iconPackConfig, DrawableRepository.iconName(it.activityInfo.packageName), false) == null }
    }

    fun showShapes(): DialogBuilder {
        val target = services.anyconShape
        val builder = DialogBuilder(this)
        IconPackDialogAction(iconPacks(), AnyconsState(), ShapeRouter(target.shape), target, target.shape, { index, _ -> shownShape = index }, this).invoke(builder)
        return builder.also { dialog = it.show() }
    }

    /** The hint shown when notifications stop: why, and the setting that helps. */
    fun showSettingHint(variant: DialogVariant, message: CharSequence, link: String): WeatherPreferenceItem {
        val item = WeatherPreferenceItem(this)
        IconPackDialogAction(R.string.dialog_notifications_broken_summary, SpannableStringBuilder(message), variant, this, StyleSink(), link) { opened += "hint" }.invoke(item)
        dialog = item.show()
        return item
    }

    private val host get() = GlobalContext.get().get<LauncherHost>()

    /** The home-widget settings, compact as the home screen's panel shows them or in full. */
    fun showHomeWidget(compact: Boolean): PreferenceSink = show(PreferenceScreenCallback(compact, host))

    fun showClockScreen(): PreferenceSink = show(PreferenceScreenCallback(host, false, 2))

    /** The at-a-glance preview with its clock style setting. */
    fun showAtAGlance(): WeatherPreferenceItem {
        val item = WeatherPreferenceItem(this)
        PreferenceScreenCallback(host, false, 1).invoke(item)
        dialog = item.show()
        return item
    }

    private fun show(screen: PreferenceScreenCallback): PreferenceSink {
        val sink = PreferenceSink(this)
        screen.invoke(sink)
        dialog = sink.show()
        return sink
    }

    override fun open(destination: String) {
        opened += destination
        when (destination) {
            "clock" -> showClockScreen()
            "clock_style", "screen/2" -> dialog = app.styleRepository.chooser(this, scope).show()
            "anycons_explanation" -> showSheet(app.anycons.explain(ActionStore(this, app.sheets.session)))
            "screen/5" -> showAtAGlance()
            "widgets" -> showWidgets()
        }
    }

    /** A sheet with its rows as its text. */
    private fun showSheet(sheet: SheetBuilder) {
        sheet.description = sheet.items.joinToString("\n\n") { listOfNotNull(it.title, it.summary).joinToString("\n") }
        dialog = sheet.show()
    }

    /** The installed widgets with their previews, shown once the previews are loaded. */
    var widgetList: DialogBuilder? = null

    fun showWidgets() =
        scope.launch {
            val builder = DialogBuilder(this@SettingsActivity)
            builder.setHeader(getText(R.string.pref_custom_widget_add), null)
            for (source in services.widgetProviders(this@SettingsActivity)) {
                builder.items += DialogItem(source.key.provider, source.providerInfo.loadLabel(packageManager), null, source.preview(this@SettingsActivity))
            }
            dialog = builder.show()
            widgetList = builder
        }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    override fun back() {
        dialog?.dismiss()
    }

    companion object {
        const val HELP_LINK = "https://dontkillmyapp.com/"
    }
}
