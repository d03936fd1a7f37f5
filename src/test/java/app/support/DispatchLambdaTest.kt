package app.support

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.os.Vibrator
import androidx.core.content.FileProvider
import dralalio.launcher.LauncherApplication
import dralalio.launcher.backend.purchase.stripe.model.PricingOverviewRequest
import dralalio.launcher.icon.icon_pack.anycons.`AnyconsConfig$Material$Thickness`
import dralalio.launcher.icon.icon_pack.anycons.`AnyconsConfig$Outline$Thickness`
import dralalio.launcher.icon.icon_pack.anycons.`AnyconsConfig$OutlineChroma$Thickness`
import dralalio.launcher.shortcut.AddItemActivity
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVibrator.PrimitiveEffect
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
    fun noFavoritesDialog() {
        val dialog = app.noFavorites.dialog(app)
        assertEquals("No favorites yet\nLong-press an app and choose \"Add to favorites\" to keep it here.", dialog.message.toString())
        assertEquals(listOf("Got it", "Show me"), dialog.buttonTexts())
        assertSame(app.noFavorites, (dialog.secondaryAction as DialogAction).host)
    }

    @Test
    fun thicknessFeedbackPlaysItsStrokes() {
        val vibrator = shadowOf(app.getSystemService(Vibrator::class.java))
        val thin = listOf(PrimitiveEffect(1, 0.2f, 0))
        val bold = thin + PrimitiveEffect(1, 0.3f, 150)
        app.haptics.play(`AnyconsConfig$Outline$Thickness`.THIN.feedback())
        assertEquals(thin, vibrator.primitiveSegmentsInPrimitiveEffects)
        app.haptics.play(`AnyconsConfig$OutlineChroma$Thickness`.BOLD.feedback())
        assertEquals(bold, vibrator.primitiveSegmentsInPrimitiveEffects)
        app.haptics.play(`AnyconsConfig$Material$Thickness`.THIN.feedback())
        assertEquals(thin, vibrator.primitiveSegmentsInPrimitiveEffects)
    }

    @Test
    fun tipsDismissedStayDismissed() {
        assertTrue(app.votingResultsTip.dismiss(Marker("voting results")))
        assertTrue(app.votingTip.dismiss(Marker("voting")))
        assertTrue(app.discoverySurvey.acknowledge(Marker("survey")))
        val saved = app.preferences.all
        assertEquals(true, saved["dralalio.launcher.key.ANYCON_VOTING_RESULTS_TIP_DISMISSED"])
        assertEquals(true, saved["dralalio.launcher.key.ANYCON_VOTING_TIP_DISMISSED"])
        assertEquals(true, saved["dralalio.launcher.key.DISCOVERY_CHANNEL_SURVEY_ACKNOWLEDGED"])
    }

    @Test
    fun mostUsedTutorialTurnsOffNowAndAfterRestart() {
        assertTrue(app.mostUsedTutorial.dismissed)
        assertTrue(app.mostUsedTutorial.turnOff(Marker("most used")))
        assertFalse(app.mostUsedTutorial.dismissed)
        assertFalse(TutorialState(app.preferences).dismissed)
    }

    @Test
    fun newTagsReplaceTheItemKeepingTheRest() {
        app.launcherItem.setTags(setOf("work"))
        val item = app.launcherItem.params as Params
        assertEquals(setOf("work"), item.tags)
        assertEquals(app.packageName, item.name)
        assertEquals("Launcher", item.label.toString())
    }

    @Test
    fun hideAppsDialog() {
        val dialog = app.hideApps.dialog(app)
        assertTrue(dialog.message.toString().startsWith("Optimize your app list\n"))
        assertEquals(listOf("Hide apps", "Cancel"), dialog.buttonTexts())
        assertSame(app.hideApps, dialog.listener!!.host)
    }

    @Test
    fun dismissedTipLeavesTheList() {
        assertEquals(listOf(app.welcomeTip), app.tips)
        assertTrue(app.welcomeTip.dismiss(Marker("welcome")))
        assertTrue(app.tips.isEmpty())
    }

    @Test
    fun proFeatureDiscovered() {
        val item = app.proFeature.item(app)
        assertEquals("Pro feature discovered", item.summary.toString())
        assertEquals(1, item.appliedState)
        assertNull(item.action)
    }

    @Test
    fun transactionKeepsAllOrNothing() = runBlocking(Dispatchers.IO) {
        // Room keeps its database off the main thread.
        val db = GlobalContext.get().get<LauncherDb>()
        val sql = db.database.openHelper.writableDatabase
        sql.execSQL("CREATE TABLE t (v INTEGER)")
        assertEquals(7, db.runInTransaction(CallableTask { sql.execSQL("INSERT INTO t VALUES (7)"); 7 }))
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
    fun deepSearchOption() {
        val item = app.deepSearch.item(app)
        assertTrue(item.selected)
        assertEquals("Deep search\nAlso search inside apps, contacts and settings.", item.message.toString())
        assertEquals(true, item.appliedState)
    }

    @Test
    fun editTipNamesTheApp() {
        val dialog = app.editTip.dialog(app)
        assertEquals("Long-press Launcher and choose \"Edit\" to change its icon or name.", dialog.message.toString())
        assertEquals(listOf("Show me how"), dialog.buttonTexts())
    }

    @Test
    fun ioErrorEndsTheBackupWithoutThrowing() {
        // A file where the backups folder should be makes every write fail.
        File(app.filesDir, "backups").writeText("")
        assertFalse(app.writeBackup().exists())
    }

    @Test
    fun displaySettingsFollowLookupAndPresence() {
        val saved = mapOf("home" to DisplaySettingsBuilder(0x1001, false))
        val request = RequestBuilder(saved)
        request.map(RequestMapper(BindTask(CacheScopeBase("home"), { PresenceSettings(true) }, false)))
        assertEquals(0x1001, request.settings!!.flags)
        assertTrue(request.settings!!.paddingLeft)
        // The app's own: lookup on, so the sharing bit is cleared.
        assertEquals(0, app.displaySettings.settings!!.flags and 0x1000)
        assertTrue(app.displaySettings.settings!!.paddingLeft)
    }

    @Test
    fun pricingComesFromTheBackendTheSettingNames() {
        PricingServer().use { server ->
            app.preferences.edit().putString("backend_url", server.url()).commit()
            val reply = runBlocking { app.pricingOverview(PricingOverviewRequest("USD", "US")) }
            assertEquals("{\"currency\":\"USD\",\"country\":\"US\",\"plans\":{\"monthly\":329,\"yearly\":2199}}", reply.toString())
            assertThrows(IOException::class.java) { runBlocking { app.pricingOverview(PricingOverviewRequest("XXX", "US")) } }
        }
    }

    @Test
    fun pendingSwitchTurnsOnInTheBackground() {
        val switch = app.pendingSwitch
        assertTrue(switch.onCheckedChange(false))
        assertFalse(switch.onCheckedChange(true))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue((switch.state as NavState).enabled)
        assertTrue(switch.onCheckedChange(true))
    }

    @Test
    fun backupSheetSharesAndUploadsToCloudApps() {
        // FileProvider keeps its roots for the process, and each test here has a new files folder.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        val backup = app.writeBackup()
        assertEquals("Share backup", app.sheets.dispatch(DispatchLambda(23, backup)).titles().last())
        val send = Intent(Intent.ACTION_SEND).setType("application/octet-stream")
        for (pkg in listOf("com.nextcloud.client", "org.example.mail")) {
            val info = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = pkg; name = "$pkg.Send" } }
            shadowOf(app.packageManager).addResolveInfoForIntent(send, info)
        }
        val sheet = app.sheets.dispatch(DispatchLambda(23, backup))
        assertEquals(listOf("Keep it private", "Actions", "Share backup", "Upload backup"), sheet.titles())
        val share = sheet.items[2].action as ActionLambda
        val uri = (share.first as Intent).getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)
        assertEquals("content://dralalio.launcher.fileprovider/backups/${backup.name}", uri.toString())
        assertSame(sheet, share.second)
        val upload = (sheet.items[3].action as ActionLambda).first as List<*>
        assertEquals(listOf("com.nextcloud.client"), upload.map { (it as Intent).`package` })
        assertFalse(sheet.loading)
        assertEquals("Cancel", sheet.negativeButton.toString())
        val outside = File(app.cacheDir, "x.backup").apply { writeText("") }
        assertThrows(IllegalArgumentException::class.java) { app.sheets.dispatch(DispatchLambda(23, outside)) }
    }

    @Test
    fun samsungGestureNotice() {
        val dialog = app.samsungGesture.dialog(app)
        assertTrue(dialog.message.toString().startsWith("Recent-apps gesture\n"))
        assertSame(app.samsungGesture, (dialog.buttonTarget as DialogAction).host)
    }

    @Test
    fun countPublishesWhetherAboveZero() {
        app.favoriteCount.publish()
        assertFalse(app.favoriteCount.nonEmpty.flow.value)
        app.favoriteCount.count = 2
        app.favoriteCount.publish()
        assertTrue(app.favoriteCount.nonEmpty.flow.value)
    }

    @Test
    fun anyconsExplanationSheet() {
        val sheet = app.anycons.explain(app.sheets)
        assertTrue(sheet.cancelable)
        assertEquals("What are Anycons?", sheet.title.toString())
        assertEquals(Uri.parse("https://videos.app.example/anycons_preview.mpd"), sheet.items[0].key)
        assertEquals(listOf("Anycons", "Anycons redraw every app icon in one style.", "Uniform style", "Hassle-free", "Personal touch", "Learn more"), sheet.titles())
        assertEquals("Go back", sheet.negativeButton.toString())
    }

    @Test
    fun resetIconsSheetListsTheIcons() {
        val sheet = app.sheets.askResetIcons(listOf("Maps", "Mail"))
        assertEquals("You set your own icons for Maps and Mail.", sheet.items[0].title.toString())
        assertEquals(listOf(ResetAction.RESET, ResetAction.KEEP, ResetAction.ENABLE_ICON_ASSISTANT), sheet.items.drop(1).map { it.key })
        assertEquals(listOf(null, null, "The icon assistant sets them again for you."), sheet.items.drop(1).map { it.summary?.toString() })
    }
}
