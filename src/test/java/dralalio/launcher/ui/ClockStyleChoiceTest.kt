package dralalio.launcher.ui

import android.app.AlertDialog
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.view.children
import app.support.DefaultClockStyle
import dralalio.launcher.LauncherApplication
import dralalio.launcher.ataglance.clock.AnalogClockView
import dralalio.launcher.settings.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

/** Taps the view that shows text, then runs what the tap posted. */
fun View.tap(text: String) {
    // Matching is a case-insensitive substring test, so first() takes the earliest match in
    // traversal order. A text that is part of a longer label can hit that label instead. With no
    // match, first() throws.
    val found = ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }
    found.first().performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/**
 * Uses the dialog shown last, and throws if it has no window.
 */
fun shownDialog(): View = ShadowDialog.getLatestDialog().window!!.decorView

/** The lines of the sheet shown last: its header, then its rows. */
fun shownRows() = ((shownDialog().requireViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(0) as ViewGroup)
    .children.map { (it as TextView).text.toString() }.toList()

@RunWith(RobolectricTestRunner::class)
class ClockStyleChoiceTest {
    private val app = RuntimeEnvironment.getApplication() as LauncherApplication
    // A getter, so each read goes back to the stored preferences.
    private val saved get() = app.getSharedPreferences("launcher", Context.MODE_PRIVATE).getString("dralalio.launcher.key.AT_A_GLANCE_STYLE", null)

    private fun pick(font: String) {
        shownDialog().tap(font)
        // The choice is saved off the main thread. This polls up to 100 times, 10 ms apart (about
        // 1 s), draining the looper between polls. It stops sleeping once a value is stored and
        // never fails by itself; the assertion after it does.
        repeat(100) { if (saved == null) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() } }
    }

    @Test
    fun styleCommandListsThePresetsAndTheClockShowsThePickAtOnce() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.searchField.setText("/style")
        shadowOf(Looper.getMainLooper()).idle()
        home.searchField.onEditorAction(EditorInfo.IME_ACTION_GO)
        shadowOf(Looper.getMainLooper()).idle()
        // The header comes first, then the presets in the order they are offered.
        assertEquals(listOf("Clock style", "albert-sans", "pirata-one", "monoton", "press-start-2p", "rubik-glitch"), shownRows())
        pick("monoton")
        assertEquals("""{"type":"default","font":{"name":"monoton","category":4},"extra_clock_scale":1.19}""", saved)
        shadowOf(Looper.getMainLooper()).idle()
        assertSame((app.styleRepository.style as DefaultClockStyle).font.typeface, home.clockText.typeface)
        // 48 sp times the stored extra scale. For example, at a scaled density of 1 this is 48 ×
        // 1.19 = 57.12 px.
        assertEquals(48f * 1.19f * home.resources.displayMetrics.scaledDensity, home.clockText.textSize, 0.01f)
    }

    @Test
    fun atAGlanceAndTheClockScreenOpenTheListWithTheCurrentStyleChecked() {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        settings.window.decorView.tap("At a glance")
        val preview = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Battery", shadowOf(preview).title)
        assertTrue(shadowOf(preview).view is AnalogClockView)
        // Confirming the preview is what opens the style list.
        preview.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        pick("pirata-one")
        assertEquals("""{"type":"default","font":{"name":"pirata-one","category":4},"extra_clock_scale":1.63}""", saved)
        settings.window.decorView.tap("Clock")
        shownDialog().tap("Clock style")
        // Index 2 because row 0 is the header. The current style is prefixed with a check mark.
        assertEquals("✓ pirata-one", shownRows()[2])
    }
}
