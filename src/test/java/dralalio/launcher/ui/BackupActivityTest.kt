package dralalio.launcher.ui

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import android.widget.Button
import androidx.core.content.FileProvider
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.support.LoadingItem
import dralalio.launcher.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** ActionLambda's backup-list jobs (row binding, accordion, restore), on the backup screen the panel opens. */
@RunWith(RobolectricTestRunner::class)
class BackupActivityTest {
    /**
     * Two backups with modification times of 1000 and 2000 ms, so new.bak is the newer one and its
     * row comes first.
     */
    private val screen = run {
        val dir = File(RuntimeEnvironment.getApplication().filesDir, "backups").apply { mkdirs() }
        listOf("old.bak" to 1000L, "new.bak" to 2000L).forEach { (name, time) -> File(dir, name).apply { writeText(name) }.setLastModified(time) }
        Robolectric.buildActivity(BackupActivity::class.java).setup().get()
    }

    /**
     * Headers and loading containers alternate in one parent, so header i is child 2i.
     */
    private fun header(i: Int) = (screen.rows[i].loadingContainer.parent as ViewGroup).getChildAt(2 * i)

    /**
     * For each entry, whether the model says it is expanded and whether its container is shown.
     */
    private fun expanded() = (0..1).map { (screen.list.entries.get(it) as LoadingItem).isExpanded to (screen.rows[it].loadingContainer.visibility == View.VISIBLE) }

    /**
     * In a row's restore area, button 0 restores and button 1 opens the share sheet.
     */
    private fun button(row: Int, i: Int) = ((screen.rows[row].restoreContainer as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(i)

    /** Opens the newest backup's share sheet; gives its action buttons by title. */
    private fun sheet(): Map<String, Button> {
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // With FileProvider's static path cache emptied, the share URI is built from this test's
        // own files directory.
        header(0).performClick()
        button(0, 1).performClick()
        return (0 until screen.sheetActions.childCount).map { screen.sheetActions.getChildAt(it) as Button }.associateBy { it.text.toString() }
    }

    /**
     * Every share goes out wrapped in a chooser.
     */
    private fun chooser(): Intent = shadowOf(screen).nextStartedActivity.also { assertEquals(Intent.ACTION_CHOOSER, it.action) }

    @Test
    fun sharesABackupThroughTheChooser() {
        sheet().getValue("Share backup").performClick()
        val send = chooser().getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("content://dralalio.launcher.fileprovider/backups/new.bak", send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java).toString())
    }

    @Test
    fun everyUploadTapOffersTheFirstCloudAppAndTheRest() {
        // Three apps accept the send, and only the first two are offered for upload.
        val send = Intent(Intent.ACTION_SEND).setType("application/octet-stream")
        for (pkg in listOf("com.nextcloud.client", "mega.privacy.android.app", "org.example.mail")) {
            val info = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = pkg; name = "$pkg.Send" } }
            shadowOf(screen.packageManager).addResolveInfoForIntent(send, info)
        }
        val button = sheet().getValue("Upload backup")
        // Repeated taps build the same offer each time.
        repeat(3) {
            button.performClick()
            val upload = chooser()
            assertEquals("com.nextcloud.client", upload.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.`package`)
            val rest = upload.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS, Intent::class.java)!!
            // The mail app is left out of the extra choices.
            assertEquals(listOf("mega.privacy.android.app"), rest.map { it.`package` })
        }
    }

    @Test
    fun panelOpensRowsShowingEachBackup() {
        val panel = Robolectric.buildActivity(SettingsPanelActivity::class.java).setup().get()
        panel.requireViewById<View>(R.id.backups).performClick()
        assertEquals(BackupActivity::class.java.name, shadowOf(panel).nextStartedActivity.component!!.className)
        assertEquals("new.bak", header(0).requireViewById<TextView>(R.id.content_text_view).text.toString())
        assertNotNull(header(1).requireViewById<ImageView>(R.id.icon_image_view).drawable)
    }

    @Test
    fun oneEntryExpandsAtATime() {
        header(0).performClick()
        assertEquals(listOf(true to true, false to false), expanded())
        header(1).performClick()
        // Opening one entry closes the other, and tapping an open entry closes it.
        assertEquals(listOf(false to false, true to true), expanded())
        header(1).performClick()
        assertEquals(listOf(false to false, false to false), expanded())
    }

    @Test
    fun restoringAnOldBackupPutsItFirst() {
        header(1).performClick()
        button(1, 0).performClick()
        // The restore completes only once the main looper runs.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The restored backup moves to the head of the history.
        assertEquals(listOf("old.bak", "new.bak"), screen.history.records.map { it.name })
    }
}
