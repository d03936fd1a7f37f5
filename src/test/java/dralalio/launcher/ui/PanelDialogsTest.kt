package dralalio.launcher.ui

import android.app.AlertDialog
import android.content.Intent
import android.location.LocationManager
import android.os.Looper
import android.provider.Settings
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.View
import android.widget.TextView
import dralalio.launcher.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** SwitchingAction's dialogs, label and help link, as the settings panel shows them. */
@RunWith(RobolectricTestRunner::class)
class PanelDialogsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val panel = Robolectric.buildActivity(SettingsPanelActivity::class.java).setup().get()

    private fun click(view: View) {
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun dialog() = ShadowAlertDialog.getLatestAlertDialog()

    /**
     * Title and message are joined with "|" so one string check covers both. It is also passed as
     * the assert message so failures show it.
     */
    private fun text(d: AlertDialog) = shadowOf(d).title.toString() + "|" + d.requireViewById<TextView>(android.R.id.message).text

    private fun button(which: Int) = click(dialog().getButton(which))

    /**
     * nextStartedActivity takes the intent out of the queue, so each call returns the next one.
     */
    private fun started() = shadowOf(app).nextStartedActivity

    @Test
    fun weatherNoticeOrTurnOnLocation() {
        click(panel.requireViewById(R.id.weather_location))
        assertTrue(text(dialog()), text(dialog()).startsWith("Location|The weather is shown"))
        // With location on, the first tap only showed the notice. Turning location off makes the
        // same tap offer to switch it on.
        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(false)
        click(panel.requireViewById(R.id.weather_location))
        assertTrue(text(dialog()), text(dialog()).contains("Turn on location\nLocation is off"))
        button(AlertDialog.BUTTON_POSITIVE)
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, started().action)
    }

    @Test
    fun wellbeingSheetAsksForUsageAccessThenThanks() {
        click(panel.requireViewById(R.id.wellbeing))
        val sheet = text(dialog())
        assertTrue(sheet, sheet.startsWith("Digital wellbeing initiative|Thank you for taking part. Your anonymous"))
        assertTrue(sheet, sheet.contains("Updated terms") && sheet.contains("Do you want to keep taking part?"))
        button(AlertDialog.BUTTON_POSITIVE)
        // Agreeing to the sheet first asks for usage access.
        assertTrue(text(dialog()), text(dialog()).startsWith("Allow app usage tracking?|Usage access"))
        button(AlertDialog.BUTTON_POSITIVE)
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, started().action)
        // The thanks dialog follows after the usage-access settings have been opened.
        assertTrue(text(dialog()), text(dialog()).startsWith("Thank you|Thank you for taking part."))
    }

    @Test
    fun decliningTheSheetAsksToConfirm() {
        click(panel.requireViewById(R.id.wellbeing))
        button(AlertDialog.BUTTON_NEGATIVE)
        assertTrue(text(dialog()), text(dialog()).startsWith("Are you sure?|The old version"))
    }

    @Test
    fun brandedNameAndHelpLink() {
        val label = panel.requireViewById<TextView>(R.id.app_name_label).text as Spanned
        // The first character is a space that carries one ImageSpan. A narrow no-break space then
        // keeps the image next to the name.
        assertEquals(" \u202fLauncher", label.toString())
        assertEquals(1, label.getSpans(0, 1, ImageSpan::class.java).size)
        click(panel.requireViewById(R.id.wallpaper_help))
        val open = started()
        assertEquals(Intent.ACTION_VIEW, open.action)
        assertEquals("https://docs.homescreen.example/article/59-klwp-integration", open.dataString)
    }
}
