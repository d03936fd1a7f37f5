package app.support

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import dralalio.launcher.LauncherApplication
import dralalio.launcher.R
import dralalio.launcher.settings.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PreferenceScreenCallbackTest {
    private val app = RuntimeEnvironment.getApplication() as LauncherApplication
    private val preferences = app.getSharedPreferences("launcher", Context.MODE_PRIVATE)
    private val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()

    /**
     * single() fails if the key is missing or appears twice.
     */
    private fun row(sink: PreferenceSink, key: String) = sink.rows().single { it.key == key }

    @Test
    fun homeWidgetScreenInFull() {
        // Weather is on in the preferences only; without Pro its row still reads unchecked.
        preferences.edit().putBoolean("dralalio.launcher.key.WEATHER_ENABLED", true).commit()
        val sink = settings.showHomeWidget(false)
        assertEquals(
            listOf("KEY_WEATHER", "dralalio.launcher.key.CALENDAR_EVENTS_ENABLED", "KEY_CLOCK", "KEY_WIDGETS", "KEY_MOVE_HOME_WIDGET", "dralalio.launcher.key.SHOW_MEDIA_PLAYER", "dralalio.launcher.key.SHOW_BATTERY", "KEY_EDIT_FAVORITES", "KEY_SETTINGS_BUTTON", "KEY_NIAGARA_PRO"),
            sink.rows().map { it.key },
        )
        // The full form is built expanded but not visible.
        assertFalse(sink.visible)
        assertTrue(sink.expanded)
        assertEquals("Location, Units", row(sink, "KEY_WEATHER").summary)
        // Weather on in the settings still reads off without Pro; the media player needs notification access.
        assertEquals(listOf(false, false), listOf(row(sink, "KEY_WEATHER").checked, row(sink, "dralalio.launcher.key.SHOW_MEDIA_PLAYER").checked))
        assertEquals("Launcher Pro", row(sink, "KEY_NIAGARA_PRO").title.toString())
        // Clicking the battery row writes its preference as true.
        row(sink, "dralalio.launcher.key.SHOW_BATTERY").click(SettingsPage(settings), null)
        assertTrue(preferences.getBoolean("dralalio.launcher.key.SHOW_BATTERY", false))
        row(sink, "KEY_CLOCK").click(SettingsPage(settings), null)
        assertEquals(listOf("clock"), settings.opened)
    }

    @Test
    fun addWidgetListsProvidersWithPreviews() {
        val info = AppWidgetProviderInfo().apply {
            provider = ComponentName(app, "ClockWidget")
            providerInfo = ActivityInfo().apply { applicationInfo = app.applicationInfo; packageName = app.packageName; name = "ClockWidget"; nonLocalizedLabel = "Clock widget" }
            icon = android.R.drawable.star_on
        }
        shadowOf(AppWidgetManager.getInstance(app)).addInstalledProvider(info)
        row(settings.showHomeWidget(false), "KEY_WIDGETS").click(SettingsPage(settings), null)
        // The widget list is built off the test thread; poll up to 100 times, 10 ms each.
        repeat(100) { if (settings.widgetList == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
        val widget = settings.widgetList!!.rows().single()
        assertEquals("Clock widget" to info.provider, widget.title.toString() to widget.key)
        // The provider's row carries a WidgetPreview icon.
        assertTrue(widget.icon is WidgetPreview)
    }

    @Test
    fun homeWidgetScreenCompactWithPro() {
        // With Pro the same weather preference reads checked.
        app.proStatus.update(SettingsSnapshot(true))
        preferences.edit().putBoolean("dralalio.launcher.key.WEATHER_ENABLED", true).commit()
        val sink = settings.showHomeWidget(true)
        // The compact form starts with the hint row and has 8 rows in all.
        assertEquals(app.getText(R.string.pref_category_home_widget_hint), sink.rows()[0].summary)
        assertEquals(8, sink.rows().size)
        assertFalse(sink.expanded)
        assertTrue(row(sink, "KEY_WEATHER").checked!!)
    }

    @Test
    fun clockScreenSwitchOrWidgetNotice() {
        val sink = settings.showClockScreen()
        assertEquals(listOf("dralalio.launcher.key.SHOW_CLOCK", "CLOCK_STYLE", "KEY_MOVE_HOME_WIDGET"), sink.rows().map { it.key })
        assertTrue(sink.rows()[0].checked!!)
        sink.rows()[2].click(SettingsPage(settings), null)
        assertEquals(listOf("move_clock"), settings.opened)
        // Once the clock widget flag is set, the clock switch becomes a notice with no checked
        // state. Clicking it shows a toast instead of toggling.
        preferences.edit().putBoolean(ClockWidgetState.KEY, true).commit()
        val replaced = settings.showClockScreen().rows()[0]
        assertNull(replaced.checked)
        replaced.click(SettingsPage(settings), null)
        assertEquals(app.getString(R.string.pref_show_clock_summary_disabled_by_widget), ShadowToast.getTextOfLatestToast())
    }
}
