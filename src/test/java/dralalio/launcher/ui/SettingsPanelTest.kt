package dralalio.launcher.ui

import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import app.support.ActionDispatcher
import app.support.HiddenAppsState
import app.support.Holder
import app.support.HolderAlt
import app.support.ItemSource
import app.support.ScreenCoordinator
import app.support.SettingsPanel
import app.support.StatusHolder
import dralalio.launcher.LauncherApplication
import dralalio.launcher.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/** The settings panel's rows, each running its ActionDispatcher case on the app's components. */
@RunWith(RobolectricTestRunner::class)
class SettingsPanelTest {
    private val app = RuntimeEnvironment.getApplication() as LauncherApplication
    private val koin = GlobalContext.get()
    private val panel = Robolectric.buildActivity(SettingsPanelActivity::class.java).setup().get()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun click(id: Int) {
        panel.requireViewById<View>(id).performClick()
        idle()
    }

    private fun started() = shadowOf(app).nextStartedActivity

    private fun dialog() = ShadowAlertDialog.getLatestAlertDialog()

    @Test
    fun showsStatus() {
        click(R.id.show_status)
        assertTrue(koin.get<StatusHolder>().shown)
    }

    @Test
    fun turnsOffThePanel() {
        click(R.id.disable_panel)
        assertFalse(koin.get<SettingsPanel>().enabled)
    }

    @Test
    fun refreshesTheClockNow() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Cleared first so that the check proves the click wrote the time again.
        home.clockText.text = ""
        click(R.id.refresh_clock)
        // A five-character time such as 09:41.
        assertEquals(5, home.clockText.text.length)
    }

    @Test
    fun loadsTheHiddenApps() {
        // Stored in the "launcher" preferences under "hidden_apps" before the row reloads them.
        app.getSharedPreferences("launcher", 0).edit().putStringSet("hidden_apps", setOf("a.b")).commit()
        click(R.id.hidden_apps)
        assertEquals(setOf("a.b"), koin.get<HiddenAppsState>().packages.value)
    }

    @Test
    fun opensThenClosesThePanelScreen() {
        val coordinator = koin.get<ScreenCoordinator>()
        click(R.id.open_panel)
        assertSame(koin.get<SettingsPanel>(), coordinator.current)
        click(R.id.close_screen)
        assertNull(coordinator.current)
    }

    @Test
    fun refreshesTheAppListThatTheListFollows() {
        // The list is observed first, so the refresh updates both the source value and the shown
        // copy.
        click(R.id.observe_apps)
        click(R.id.refresh_apps)
        assertEquals(listOf("Launcher"), koin.get<ItemSource>().apps.value)
        assertEquals(listOf("Launcher"), koin.get<ItemSource>().shown)
    }

    @Test
    fun reloadsThenStopsListingPackages() {
        // Held before the clicks, so both asserts look at the same holder.
        val holder = panel.packages.packageHolder
        click(R.id.package_list)
        assertTrue(holder.packages.contains(app.packageName))
        click(R.id.hide_packages)
        // Hiding both disables the holder and empties its package list.
        assertFalse(holder.isEnabled)
        assertTrue(holder.packages.isEmpty())
    }

    @Test
    fun opensHelpArticles() {
        click(R.id.calculator_help)
        assertEquals("https://help.app.example/article/173-integrated-calculator", started().dataString)
        click(R.id.server_help)
        assertEquals("https://help.app.example/article/144-server-not-reachable", started().dataString)
    }

    @Test
    fun saysTheWidgetShowsTheClock() {
        click(R.id.show_clock)
        assertEquals(app.getString(R.string.pref_show_clock_summary_disabled_by_widget), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun asksToSetAsDefaultThenOffersAReminder() {
        click(R.id.set_default)
        val main = dialog()
        assertEquals("Almost done", shadowOf(main).title)
        val message = shadowOf(main).message.toString()
        listOf("A new home", "Launch apps", "You can go back").forEach { assertTrue(message.contains(it)) }
        // Declining the main dialog opens the "Not sure yet?" one. Its positive button then opens
        // the home settings.
        main.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idle()
        val unsure = dialog()
        assertEquals("Not sure yet?", shadowOf(unsure).title)
        assertTrue(shadowOf(unsure).message.contains("Get a reminder"))
        assertEquals("Not now", unsure.getButton(AlertDialog.BUTTON_NEGATIVE).text)
        unsure.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(Settings.ACTION_HOME_SETTINGS, started().action)
    }

    @Test
    fun explainsRestrictedSettingsAndOpensTheAppDetails() {
        click(R.id.restricted_settings)
        val item = dialog()
        assertEquals("Restricted settings", shadowOf(item).title)
        assertTrue(item.getButton(AlertDialog.BUTTON_POSITIVE).text.endsWith("Read the article"))
        assertEquals("I read the article", item.getButton(AlertDialog.BUTTON_NEGATIVE).text)
        item.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        val intent = started()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.action)
        // The intent targets this app's own details page.
        assertEquals("package:" + app.packageName, intent.dataString)
        // Without a callback the click does nothing.
        assertSame(kotlin.Unit, ActionDispatcher(28).invoke(View(app), HolderAlt(null)))
    }

    @Test
    fun reloadsPackagesOnClickAndLongClick() {
        click(R.id.reload_packages)
        assertTrue(panel.requireViewById<TextView>(R.id.package_list).text.contains(app.packageName))
        // true means the long click was handled too.
        assertTrue(panel.requireViewById<View>(R.id.reload_packages).performLongClick())
    }

    @Test
    fun longClickOnTheClockOpensThePanel() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        assertTrue(home.clock.performLongClick())
        assertEquals(SettingsPanelActivity::class.java.name, started().component!!.className)
        // The same case with an empty holder returns false, so the long click goes unhandled.
        assertEquals(false, ActionDispatcher(15).invoke(home.clock, Holder(null)))
    }
}
