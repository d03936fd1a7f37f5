package dralalio.launcher.ui

import android.app.AlertDialog
import android.os.Looper
import android.os.Vibrator
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Switch
import app.support.NotPurchased
import app.support.Params
import app.support.Purchased
import dralalio.launcher.LauncherApplication
import dralalio.launcher.R
import dralalio.launcher.stubs.InviteService
import dralalio.launcher.themes.ThemesActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowVibrator.PrimitiveEffect

/** The settings panel's rows: the invite gift, hiding apps, deep search, background sync and the launcher's tags. */
@RunWith(RobolectricTestRunner::class)
class SettingsRowsTest {
    /**
     * JUnit makes a new instance for each test, so every test gets its own freshly set-up panel.
     */
    private val app = RuntimeEnvironment.getApplication() as LauncherApplication
    private val panel = Robolectric.buildActivity(SettingsPanelActivity::class.java).setup().get()
    /**
     * A getter, not a stored value, so each read sees the segments the shadow vibrator holds at
     * that moment.
     */
    private val vibrator get() = shadowOf(app.getSystemService(Vibrator::class.java)).primitiveSegmentsInPrimitiveEffects

    /**
     * Only direct children of the show_status button's parent are searched; a row nested any
     * deeper is never found.
     */
    private inline fun <reified T> rows() = (panel.requireViewById<Button>(R.id.show_status).parent as LinearLayout).let { list ->
        (0 until list.childCount).map { list.getChildAt(it) }.filterIsInstance<T>()
    }

    /**
     * single() throws unless exactly one button starts with the text, so each prefix must match a
     * single row.
     */
    private fun row(text: String) = rows<Button>().single { it.text.startsWith(text) }

    private fun dialog() = ShadowAlertDialog.getLatestAlertDialog()

    private fun message() = shadowOf(dialog()).message.toString()

    /**
     * Idling afterwards runs whatever the click posted, so the test can check its result right
     * away.
     */
    private fun press() {
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Types the e-mail, continues, and waits for the backend's answer. */
    private fun redeem(): String {
        row("Redeem an invite gift").performClick()
        assertTrue(message().startsWith("Please enter your e-mail\n"))
        val prompt = dialog()
        (shadowOf(prompt).view as EditText).setText("ana@example.com")
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // This steps one task at a time instead of idling, so the first dialog to replace the
        // prompt (the loading one) is caught before later work replaces it too.
        while (dialog() === prompt) shadowOf(Looper.getMainLooper()).runOneTask()
        val loading = dialog()
        assertEquals("Loading…", shadowOf(loading).title.toString())
        assertTrue(loading.isShowing)
        assertEquals(listOf(PrimitiveEffect(3, 0.1f, 100)), vibrator)
        // The answer can come from another thread, so this polls up to 200 times, 10 ms apart
        // (about 2 s). The "no answer" result then fails the caller's checks.
        repeat(200) { shadowOf(Looper.getMainLooper()).idle(); if (dialog() !== loading) return message(); Thread.sleep(10) }
        return "no answer"
    }

    @After
    fun refuseGifts() {
        InviteService.grants = false
    }

    @Test
    fun theBackendRefusesTheGiftAndProStaysOff() {
        assertEquals("No gift to redeem for this e-mail.", redeem())
        assertEquals(NotPurchased, app.purchaseManager.state)
        // Nine equal segments, with none left from the single one seen while loading.
        assertEquals(List(9) { PrimitiveEffect(8, 0.15f, 100) }, vibrator)
    }

    @Test
    fun aGrantedGiftTurnsProOn() {
        InviteService.grants = true
        assertTrue(redeem().startsWith("Gift redeemed\nYou now have Launcher Pro"))
        assertEquals(Purchased, app.purchaseManager.state)
        assertEquals(listOf(PrimitiveEffect(5, 0.1f, 0), PrimitiveEffect(6, 0.1f, 0)), vibrator)
    }

    @Test
    fun hideAppsExplainsThenOpensTheHiddenApps() {
        row("Hide apps").performClick()
        assertTrue(message().startsWith("Optimize your app list\n"))
        press()
        // nextStartedActivity consumes the intent, so a second call would not return it again.
        assertEquals(ThemesActivity::class.java.name, shadowOf(panel).nextStartedActivity.component!!.className)
    }

    @Test
    fun deepSearchIsAProFeatureDiscoveredOnTap() {
        val search = rows<CheckBox>().single()
        assertEquals("Deep search\nAlso search inside apps, contacts and settings.", search.text.toString())
        assertTrue(search.isChecked)
        // The tap leaves the box checked but disables it and adds the note, so it cannot be
        // toggled again.
        search.performClick()
        assertTrue(search.text.endsWith("\nPro feature discovered"))
        assertTrue(search.isChecked)
        assertFalse(search.isEnabled)
    }

    @Test
    fun syncTurnsOnOnceItsWorkIsDone() {
        val sync = rows<Switch>().single()
        sync.performClick()
        // Right after the tap the switch is still off. It turns on only once the main looper runs
        // the posted work.
        assertFalse(sync.isChecked)
        assertEquals(listOf(PrimitiveEffect(3, 0.1f, 0)), vibrator)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(sync.isChecked)
    }

    @Test
    fun tagsOfTheLauncherAreSaved() {
        // Entries are trimmed and empty ones dropped: "work, home ," gives {work, home}.
        row("Tags of the launcher").performClick()
        (shadowOf(dialog()).view as EditText).setText("work, home ,")
        press()
        val item = app.launcherItem.params as Params
        assertEquals(setOf("work", "home"), item.tags)
        assertEquals(app.packageName, item.name)
    }
}
