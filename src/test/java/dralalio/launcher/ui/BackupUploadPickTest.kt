package dralalio.launcher.ui

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.os.Looper
import android.view.ViewGroup
import android.widget.Button
import androidx.core.content.FileProvider
import app.support.AnalyticsLogger
import app.support.LauncherHost
import app.support.SelectionState
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BackupUploadPickTest {
    @Test
    fun pickingACloudAppInTheUploadChooserClosesThePickerAndRecordsIt() {
        val app = RuntimeEnvironment.getApplication()
        // The backup file must exist before the activity is built, or there is no first row to act
        // on.
        File(app.filesDir, "backups").apply { mkdirs() }.resolve("a.bak").writeText("a")
        val screen = Robolectric.buildActivity(BackupActivity::class.java).setup().get()
        val send = Intent(Intent.ACTION_SEND).setType("application/octet-stream")
        for (pkg in listOf("com.nextcloud.client", "mega.privacy.android.app")) {
            // Two apps that accept the upload's send intent, so the chooser has more than one
            // target to offer.
            shadowOf(screen.packageManager).addResolveInfoForIntent(send, ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = pkg; name = "$pkg.Send" } })
        }
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        (screen.rows[0].loadingContainer.parent as ViewGroup).getChildAt(0).performClick()
        ((screen.rows[0].restoreContainer as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(1).performClick()
        // Set to expanded first, so the false read at the end shows that the pick itself closed
        // the picker.
        val host = GlobalContext.get().get<LauncherHost>().apply { isExpanded = true }
        (0 until screen.sheetActions.childCount).map { screen.sheetActions.getChildAt(it) as Button }.single { it.text == "Upload backup" }.run { repeat(2) { performClick() } }
        // The first chooser was left unanswered; only the second one's pick counts.
        val chooser = shadowOf(screen).run { nextStartedActivity; nextStartedActivity }
        val picked = ComponentName("mega.privacy.android.app", "mega.privacy.android.app.Send")
        // The chooser sends its IntentSender with the chosen component filled in.
        val sender = PendingIntent.getBroadcast(app, 0, Intent(app.packageName + ".PROVIDER_PICKED").setPackage(app.packageName), PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_MUTABLE)
        // The sender's key in the extras is not fixed, so it is matched by value. FLAG_NO_CREATE
        // only finds a PendingIntent the screen already made; it never creates one.
        assertTrue(chooser.extras!!.run { keySet().any { @Suppress("DEPRECATION") get(it) == sender.intentSender } })
        sender.send(app, 0, Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, picked))
        // The pick arrives as a broadcast, which runs only once the main looper is drained.
        shadowOf(Looper.getMainLooper()).idle()
        // Both must hold together: the picker is collapsed and the selection is cleared to nulls.
        assertEquals(false to SelectionState(null, null), host.isExpanded to host.stateHolder.value)
        // Exactly one event row is named after the picked component's string form, and its payload
        // names the picker.
        AnalyticsLogger.store.readableDatabase.query("events", arrayOf("payload"), "name = ?", arrayOf("picked $picked"), null, null, null)
            .use { assertEquals(listOf(1, true, "provider_picker"), listOf(it.count, it.moveToFirst(), it.getString(0))) }
    }
}
