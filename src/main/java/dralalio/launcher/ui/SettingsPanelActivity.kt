package dralalio.launcher.ui

import android.content.Intent
import android.location.LocationManager
import android.provider.Settings
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.support.AddressFormatter
import app.support.Coordinates
import app.support.GeocodeResult
import app.support.LocationTracker
import dralalio.launcher.LauncherApplication
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import app.support.ActionDispatcher
import app.support.ActivityHolder
import app.support.Browser
import app.support.TermsProfile
import app.support.ViewBindingScope
import app.support.ViewScope
import app.support.ActionHost
import app.support.ClickForwarder
import app.support.ClickHolder
import app.support.HolderAlt
import app.support.ItemHolderScreen
import app.support.Reloader
import app.support.InfoSheet
import app.support.ShortcutTask
import app.support.SwitchingAction
import app.support.WeatherPreferenceItem
import dralalio.launcher.R
import dralalio.launcher.theming.wallpapers.WallpaperCollectionActivity
import dralalio.launcher.purchase.ui.PurchaseProActivity
import app.support.SettingsPage

/** The settings panel: each row runs one of the app's actions. */
class SettingsPanelActivity : ActivityHolder() {
    lateinit var page: SettingsPage
    lateinit var packages: ItemHolderScreen

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings_panel)
        page = SettingsPage(this)
        packages = ItemHolderScreen(this)
        // One host binds all eight ROWS rows; the cases passed in are 0 to 7.
        val host = ActionHost()
        // Rows 0 to 7 run ActionDispatcher's cases 0 to 7 on the app's root components.
        ROWS.forEachIndexed { case, id -> host.bind(requireViewById(id)) { h, v -> ActionDispatcher(case).invoke(h, v) } }
        onClick(R.id.hide_packages) { ActionDispatcher(8).invoke(packages, it) }
        onClick(R.id.server_help) { ActionDispatcher(16).invoke(packages, it) }
        onClick(R.id.calculator_help) { ActionDispatcher(12).invoke(page, it) }
        onClick(R.id.show_clock) { ActionDispatcher(17).invoke(page, it) }
        onClick(R.id.launcher_pro) { startActivity(Intent(this, PurchaseProActivity::class.java)) }
        val prompt = ClickForwarder { DefaultLauncherPrompt(this).show() }
        onClick(R.id.set_default) { ActionDispatcher(9).invoke(it, prompt) }
        val restricted = HolderAlt { WeatherPreferenceItem(this).also { item -> ShortcutTask(16).invoke(item) }.show() }
        onClick(R.id.restricted_settings) { ActionDispatcher(28).invoke(it, restricted) }
        val reload = Reloader { showPackages() }
        onClick(R.id.reload_packages) { ActionDispatcher(13).invoke(it, reload) }
        // The dispatcher's result becomes the consumed flag, so a non-Boolean result throws
        // ClassCastException.
        requireViewById<View>(R.id.reload_packages).setOnLongClickListener { ActionDispatcher(14).invoke(it, reload) as Boolean }
        val packagesRow = ClickHolder(Reloader { packages.packageHolder.reload() })
        onClick(R.id.package_list) { ActionDispatcher(-1).invoke(it, packagesRow) }
        requireViewById<TextView>(R.id.app_name_label).text = SwitchingAction(21).invoke(this) as CharSequence
        // The weather's location notice, or the turn-on-location dialog while location is off.
        onClick(R.id.weather_location) {
            // Location is checked on every tap, so turning it on in the system settings and
            // tapping again shows the place notice.
            val on = getSystemService(LocationManager::class.java)!!.isLocationEnabled
            dialog(if (on) 6 else 7).apply {
                // The places are filled in only once the dialog's content view exists.
                if (on) setContent(R.layout.dialog_content_weather_place) { view: View -> showPlaces(view) }
                else buttonAction = { startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)) }
            }.show()
        }
        onClick(R.id.wellbeing) { showWellbeing() }
        onClick(R.id.wallpaper_help) { SwitchingAction(5).invoke(it) }
        onClick(R.id.wallpapers) { startActivity(Intent(this, WallpaperCollectionActivity::class.java)) }
        onClick(R.id.notification_settings) { startActivity(Intent(this, NotificationSettingsActivity::class.java)) }
        onClick(R.id.backups) { startActivity(Intent(this, BackupActivity::class.java)) }
        // The extra rows go into the same parent as show_status, so that row must stay a direct
        // child of the list.
        SettingsRows(this).addTo(requireViewById<View>(R.id.show_status).parent as android.view.ViewGroup)
    }

    /** The place found for the stored location; a place name typed below is looked up and its place shown instead. */
    private fun showPlaces(view: View) {
        val app = application as LauncherApplication
        val place = view.requireViewById<TextView>(R.id.place_name)
        // Lookups run on the app's scope, not the activity's. A null result clears the place text.
        fun show(lookup: suspend () -> GeocodeResult?) = app.scope.launch { place.text = lookup()?.let { AddressFormatter.format(it.address) } }
        // The stored value is "latitude,longitude", for example "48.85,2.35". A missing key skips
        // the lookup. A value with fewer than two parts or non-numeric parts throws.
        app.preferences.getString(LocationTracker.KEY, null)?.split(",")?.let { (latitude, longitude) ->
            show { app.services.locationSettings.placeAt(Coordinates(latitude.toFloat(), longitude.toFloat())) }
        }
        view.requireViewById<EditText>(R.id.place_query).setOnEditorActionListener { query, _, _ ->
            show { app.services.placeSearch.find(query.text.toString()) }
            // Returning true consumes the editor action, so no other handler runs.
            true
        }
    }

    private fun dialog(case: Int) = WeatherPreferenceItem(this).also { SwitchingAction(case).invoke(it) }

    /** The wellbeing initiative's sheet: "Sure" asks for usage access (then thanks), "No thanks" asks to confirm. */
    private fun showWellbeing() {
        val sheet = InfoSheet(this).also { SwitchingAction(12).invoke(it) }
        sheet.primaryAction = {
            dialog(11).apply { buttonAction = { startActivity(Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)); dialog(13).show() } }.show()
        }
        sheet.negativeAction = { dialog(14).show() }
        // The updated terms' link opens the changes summary through the terms profile.
        sheet.linkHandler = { link, url ->
            if (link.index == 1) TermsProfile("wellbeing").openChanges(ViewBindingScope(this, ViewScope(lifecycleScope, this)), url) else Browser.openUrl(this, url)
        }
        sheet.show()
    }

    private fun showPackages() {
        // The list is reloaded first, so it shows the current packages, one per line.
        packages.packageHolder.reload()
        requireViewById<TextView>(R.id.package_list).text = packages.packageHolder.packages.joinToString("\n")
    }

    /**
     * requireViewById throws if the layout lacks the id.
     */
    private fun onClick(id: Int, action: (View) -> Unit) = requireViewById<View>(id).setOnClickListener(action)

    companion object {
        // A row's position in this array is the ActionDispatcher case it runs, so reordering it
        // changes what each row does.
        val ROWS =
            intArrayOf(
                R.id.show_status, R.id.disable_panel, R.id.refresh_clock, R.id.hidden_apps,
                R.id.open_panel, R.id.observe_apps, R.id.refresh_apps, R.id.close_screen,
            )
    }
}
