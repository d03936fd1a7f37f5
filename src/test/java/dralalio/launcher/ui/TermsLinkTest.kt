package dralalio.launcher.ui

import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import app.support.AnalyticsLogger
import dralalio.launcher.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class TermsLinkTest {
    @Test
    fun theWellbeingSheetsUpdatedTermsLinkOpensTheChangesSummaryAndLogsIt() {
        val panel = Robolectric.buildActivity(SettingsPanelActivity::class.java).setup().get()
        panel.requireViewById<TextView>(R.id.wellbeing).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Idled above so the dialog is shown before its message view is looked up.
        val message = ShadowAlertDialog.getLatestAlertDialog().requireViewById<TextView>(android.R.id.message)
        val text = message.text as Spanned
        // getSpans gives no promised order, so links are sorted by where they start; the last one
        // is the updated-terms link.
        val links = text.getSpans(0, text.length, ClickableSpan::class.java).sortedBy { text.getSpanStart(it) }
        links.last().onClick(message)
        assertEquals("https://example.org/terms", shadowOf(panel).nextStartedActivity.dataString)
        // The event must be stored (moveToFirst true) with "wellbeing" as its payload.
        AnalyticsLogger.store.readableDatabase.query("events", arrayOf("payload"), "name = ?", arrayOf("terms_migration_clicked_changes_summary"), null, null, null)
            .use { assertEquals(listOf(true, "wellbeing"), listOf(it.moveToFirst(), it.getString(0))) }
    }
}
