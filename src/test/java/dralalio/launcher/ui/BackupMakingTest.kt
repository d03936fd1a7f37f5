package dralalio.launcher.ui

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.support.KeyProvider
import app.support.NiagaraldUserData
import app.support.UserDataDecoder
import androidx.core.content.FileProvider
import dralalio.launcher.LauncherApplication
import dralalio.launcher.R
import dralalio.launcher.idleUntil
import dralalio.launcher.stubs.NiagaraldServer
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Backups made on the backups screen, handed out through the file provider, and the user data kept with the backend. */
@RunWith(RobolectricTestRunner::class)
class BackupMakingTest {
    private val app = RuntimeEnvironment.getApplication() as LauncherApplication

    @Test
    fun startPingsAndDownloadsTheUserDataThenTwoBackupsAreListedSharedAndUploadIt() {
        // The key and the local file are set before the screen starts, because start-up reads the
        // saved user data.
        app.preferences.edit().putString("niagarald_key", "AAECAwQFBgcICQoLDA0ODw==").commit()
        // The local copy says light and the server says dark, so each assertion shows which side a
        // value came from.
        File(app.filesDir, "niagarald_data").writeText(UserDataDecoder.encode("""{"theme":"light"}""", KeyProvider.createKey(app, "AAECAwQFBgcICQoLDA0ODw==")))
        NiagaraldServer().use { server ->
            server.userData = """{"theme":"dark"}"""
            app.preferences.edit().putString("niagarald_url", server.url("")).commit()
            val screen = Robolectric.buildActivity(BackupActivity::class.java).setup().get()
            // Start-up keeps the local copy and pings once. The server's copy is saved separately.
            val saved = runBlocking { app.launcherServices.userData.await() }
            assertEquals(1, server.pings.get())
            assertEquals("""{"theme":"light"}""", (saved as NiagaraldUserData).payload.text)
            assertEquals("""{"theme":"dark"}""", app.launcherServices.niagarald.loadSaved(app.launcherServices.userDataFormat)!!.payload.text)
            repeat(2) { n ->
                server.userData = null
                screen.requireViewById<View>(R.id.make_backup).performClick()
                // Waits until the new row shows and the server has been sent user data again.
                idleUntil { screen.rows.size > n && server.userData != null }
            }
            // The upload carries the server's dark copy, not the local light one.
            assertEquals("""{"theme":"dark"}""", server.userData)
            // Newest first, matching the row order.
            val backups = File(app.filesDir, "backups").listFiles()!!.sortedByDescending { it.lastModified() }
            assertEquals(2, backups.size)
            val header = (screen.rows[0].loadingContainer.parent as ViewGroup).getChildAt(0)
            assertEquals(backups[0].name, header.requireViewById<TextView>(R.id.content_text_view).text)
            (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
            header.performClick()
            ((screen.rows[0].restoreContainer as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(1).performClick()
            (0 until screen.sheetActions.childCount).map { screen.sheetActions.getChildAt(it) as Button }.first { it.text == "Share backup" }.performClick()
            val send = shadowOf(screen).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
            val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
            // The shared URI reads back exactly the bytes of the newest backup file.
            assertArrayEquals(backups[0].readBytes(), app.contentResolver.openInputStream(uri)!!.use { it.readBytes() })
            // With the server closed, making a backup still adds a third row. The wait is for the
            // toast it shows.
            server.close()
            screen.requireViewById<View>(R.id.make_backup).performClick()
            idleUntil { ShadowToast.getLatestToast() != null }
            assertEquals(3, screen.rows.size)
        }
    }
}
