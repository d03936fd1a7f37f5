package app.support

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import androidx.core.content.FileProvider
import dralalio.launcher.LauncherApplication
import dralalio.launcher.backend.purchase.stripe.model.PricingOverviewRequest
import dralalio.launcher.shortcut.AddItemActivity
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.koin.core.context.GlobalContext
import stubs.backend.PricingServer

/** The jobs of DispatchLambda, reached through the objects the app makes. */
@RunWith(RobolectricTestRunner::class)
class DispatchLambdaTest {
    private val app = RuntimeEnvironment.getApplication() as LauncherApplication

    private fun WeatherPreferenceItem.buttonTexts() = listOfNotNull(button, secondaryButton).map { it.toString() }

    private fun SheetBuilder.titles() = items.map { it.title.toString() }

    @Test
    fun collectionTextNamesItselfWhereItHoldsItself() {
        val names = mutableListOf<Any>("Maps")
        val collection = BaseCollection(names)
        names.add(collection)
        // The collection holds itself, and toString prints a marker there instead of recursing
        // without end.
        assertEquals("[Maps, (this Collection)]", collection.toString())
    }

    @Test
    fun addItemActivityShowsItsSelectionOnceRunning() {
        val intent = Intent(app, AddItemActivity::class.java).putExtra(Intent.EXTRA_SHORTCUT_NAME, "Camera")
        val dialog = Robolectric.buildActivity(AddItemActivity::class.java, intent).setup().get().dialog!!
        assertEquals("Add to home screen?", dialog.title.toString())
        assertEquals("Camera", dialog.message.toString())
        assertEquals(listOf("Add", "Cancel"), dialog.buttonTexts())
    }









    @Test
    fun transactionKeepsAllOrNothing() = runBlocking(Dispatchers.IO) {
        // Room keeps its database off the main thread.
        val db = GlobalContext.get().get<LauncherDb>()
        val sql = db.database.openHelper.writableDatabase
        sql.execSQL("CREATE TABLE t (v INTEGER)")
        // runInTransaction returns the callable's result.
        assertEquals(7, db.runInTransaction(CallableTask { sql.execSQL("INSERT INTO t VALUES (7)"); 7 }))
        // The throwing callable's insert is rolled back, so only row 7 remains and the count is 1.
        assertThrows(IllegalStateException::class.java) {
            db.runInTransaction(CallableTask { sql.execSQL("INSERT INTO t VALUES (8)"); error("fails") })
        }
        sql.query("SELECT v FROM t").use { assertEquals(1, it.count) }
        db.database.close()
    }

    @Test
    fun sessionShowsTheLatestSheet() {
        val first = app.anycons.explain(app.sheets)
        assertSame(first, app.sheets.session.sheet)
        val second = app.sheets.askResetIcons(listOf("Maps"))
        assertSame(second, app.sheets.session.sheet)
    }



    @Test
    fun ioErrorEndsTheBackupWithoutThrowing() {
        // A file where the backups folder should be makes every write fail.
        File(app.filesDir, "backups").writeText("")
        // A failed backup comes back as a file that does not exist rather than as an exception.
        assertFalse(app.writeBackup().exists())
    }

    @Test
    fun displaySettingsFollowLookupAndPresence() {
        val saved = mapOf("home" to DisplaySettingsBuilder(0x1001, false))
        val request = RequestBuilder(saved)
        request.map(RequestMapper(BindTask(CacheScopeBase("home"), { PresenceSettings(true) }, false)))
        // The saved flags 0x1001 pass through unchanged, and presence comes from the bind task's
        // factory.
        assertEquals(0x1001, request.settings!!.flags)
        assertTrue(request.settings!!.showPresence)
        // The app's own: lookup on, so the sharing bit is cleared.
        assertEquals(0, app.displaySettings.settings!!.flags and 0x1000)
        assertTrue(app.displaySettings.settings!!.showPresence)
    }

    @Test
    fun pricingComesFromTheBackendTheSettingNames() {
        PricingServer().use { server ->
            app.preferences.edit().putString("backend_url", server.url()).commit()
            val reply = runBlocking { app.pricingOverview(PricingOverviewRequest("USD", "US")) }
            assertEquals("{\"currency\":\"USD\",\"country\":\"US\",\"plans\":{\"monthly\":329,\"yearly\":2199}}", reply.toString())
            // An unknown currency makes the call fail with IOException.
            assertThrows(IOException::class.java) { runBlocking { app.pricingOverview(PricingOverviewRequest("XXX", "US")) } }
        }
    }


    @Test
    fun backupSheetSharesAndUploadsToCloudApps() {
        // FileProvider keeps its roots for the process, and each test here has a new files folder.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        val backup = app.writeBackup()
        // With no upload target installed, "Share backup" is the last item.
        assertEquals("Share backup", app.sheets.dispatch(DispatchLambda(23, backup)).titles().last())
        val send = Intent(Intent.ACTION_SEND).setType("application/octet-stream")
        for (pkg in listOf("com.nextcloud.client", "org.example.mail")) {
            val info = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = pkg; name = "$pkg.Send" } }
            // Both packages answer the send intent, yet only one is offered for upload.
            shadowOf(app.packageManager).addResolveInfoForIntent(send, info)
        }
        val sheet = app.sheets.dispatch(DispatchLambda(23, backup))
        assertEquals(listOf("Keep it private", "Actions", "Share backup", "Upload backup"), sheet.titles())
        val share = sheet.items[2].action as ActionLambda
        val uri = (share.first as Intent).getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)
        // The backup is shared through the FileProvider's backups root.
        assertEquals("content://dralalio.launcher.fileprovider/backups/${backup.name}", uri.toString())
        assertSame(sheet, share.second)
        val upload = (sheet.items[3].action as ActionLambda).first as List<*>
        assertEquals(listOf("com.nextcloud.client"), upload.map { (it as Intent).`package` })
        assertFalse(sheet.loading)
        assertEquals("Cancel", sheet.negativeButton.toString())
        val outside = File(app.cacheDir, "x.backup").apply { writeText("") }
        // A file outside the provider's roots cannot be turned into a content URI, so the dispatch
        // throws.
        assertThrows(IllegalArgumentException::class.java) { app.sheets.dispatch(DispatchLambda(23, outside)) }
    }
}
