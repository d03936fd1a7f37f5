package app.support

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.provider.Settings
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
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class IconPackDialogActionTest {
    private val app = RuntimeEnvironment.getApplication() as LauncherApplication
    private val preferences = app.getSharedPreferences("launcher", Context.MODE_PRIVATE)
    private val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()

    /**
     * Names a row by the class of its key; an AnyconsRow is named by its own type. A row with no
     * key gives null.
     */
    private fun keys(builder: DialogBuilder) = builder.rows().map { if (it is AnyconsRow) "AnyconsRow" else it.key?.javaClass?.simpleName }

    @Test
    fun iconPackSheetRows() {
        // A stored vote count of 1 and the results flag add the VoteIcon and VotingResults rows.
        // The second test sets neither and reports no missing icons.
        preferences.edit().putLong(VoteStore.KEY_VOTES, 1).putBoolean("anycon_voting_show_results", true).commit()
        val sheet = settings.showIconPacks(3)
        // The header text leads the expected list, followed by each row's name as given by keys().
        assertEquals(listOf("App icons", "EditIcon", "DefaultOptionState", "AnyconsRow", "VoteIcon", "VotingResults", "AppInfo", "AnyconsExplain", "PenToolType"), listOf(sheet.header.toString()) + keys(sheet))
        assertEquals("3 apps have no icon in this pack", sheet.rows()[0].summary)
        assertEquals(2, (sheet.rows()[2] as AnyconsRow).position)
        assertTrue(sheet.rows()[1].checked!!)
        // Index 5 is the AppInfo row; clicking it makes the app's own package the icon pack.
        sheet.rows()[5].click()
        assertEquals(app.packageName, app.services.iconPacks.iconPack)
        sheet.rows().last().click()
        assertTrue((app.services.iconPacks.labelState as ActionLabelState).pendingCheck)
        sheet.rows()[0].click()
        assertEquals(listOf("edit_icons"), settings.opened)
    }

    @Test
    fun iconPackSheetWithoutMissingIconsOrVotes() {
        val sheet = settings.showIconPacks(0)
        // With no missing icons and no votes, EditIcon moves after AnyconsExplain and the vote
        // rows are gone.
        assertEquals(listOf("DefaultOptionState", "AnyconsRow", "AppInfo", "AnyconsExplain", "EditIcon", "PenToolType"), keys(sheet))
        // Trailing rows start at index 4, with EditIcon.
        assertEquals(4, sheet.trailingStart)
        assertNull(sheet.rows()[4].summary)
        // Row 0 is now DefaultOptionState, and clicking it clears the icon pack.
        sheet.rows()[0].click()
        assertNull(app.services.iconPacks.iconPack)
    }

    @Test
    fun shapeChooserPicksAndAppliesShape() {
        val sheet = settings.showShapes()
        assertEquals(listOf(2, 3, 4), sheet.rows().take(3).map { it.key })
        assertEquals(listOf(false, true, false), sheet.rows().take(3).map { it.checked })
        assertEquals("Apply", (sheet.headerAction as DialogItem).title)
        assertFalse(sheet.cancelable)
        sheet.rows()[2].click()
        // The shape is applied off the test thread, so poll up to 50 times, draining the main
        // looper and sleeping 10 ms each time, before asserting. That is about half a second at
        // most.
        repeat(50) { if (app.services.anyconShape.shape != 4) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
        assertEquals(4, app.services.anyconShape.shape)
        assertEquals(2, settings.shownShape)
        // Row 3 comes after the three shapes; clicking it closes the dialog.
        sheet.rows()[3].click()
        assertFalse(settings.dialog!!.isShowing)
    }

    @Test
    fun settingHintButtonOpensTheSetting() {
        // Expected actions follow DialogVariant's declaration order and are indexed by ordinal.
        val expected = listOf(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Settings.ACTION_APP_NOTIFICATION_SETTINGS, Intent.ACTION_VIEW)
        for (variant in DialogVariant.values()) {
            val item = settings.showSettingHint(variant, "Stopped", SettingsActivity.HELP_LINK)
            assertEquals("Stopped" to app.getText(R.string.dialog_notifications_broken_summary), item.message.toString() to item.summary)
            // Only the first two variants use the enable-setting layout; the rest have layout 0.
            assertEquals(if (variant.ordinal < 2) R.layout.dialog_content_enable_setting else 0, item.layout)
            item.buttonAction!!(settings)
            assertEquals(expected[variant.ordinal], shadowOf(app).nextStartedActivity.action)
        }
        // The four "hint" entries, one per variant, appear only after the main looper runs.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(List(4) { "hint" }, settings.opened)
    }

    @Test
    fun autostartDialogIsTheHintContent() {
        var taken: Boolean? = null
        val dialog = AutostartDialogContent(R.string.dialog_notifications_broken_title, android.text.SpannableStringBuilder("Stopped"), AutostartSuggestion.SUGGEST_NONE, app, settings, "https://example.org/", { taken = it }).build()
        dialog.show()
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("https://example.org/", shadowOf(app).nextStartedActivity.dataString)
        assertEquals(true, taken)
    }
}
