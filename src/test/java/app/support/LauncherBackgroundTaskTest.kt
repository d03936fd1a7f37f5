package app.support

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.PermissionGroupInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Looper
import android.os.Process
import android.service.notification.NotificationListenerService.Ranking
import android.service.notification.NotificationListenerService.RankingMap
import android.service.notification.StatusBarNotification
import dralalio.launcher.LauncherApplication
import dralalio.launcher.notification.NotificationListener
import dralalio.launcher.stubs.NiagaraldServer
import dralalio.launcher.ui.HomeActivity
import dralalio.launcher.util.exception.ServerConnectionException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import ninja.sesame.lib.bridge.v1.SesameShortcut
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.concurrent.CancellationException

@RunWith(RobolectricTestRunner::class)
class LauncherBackgroundTaskTest {
    private val app = RuntimeEnvironment.getApplication() as LauncherApplication
    private val services = app.launcherServices
    private val prefs = app.getSharedPreferences("launcher", Context.MODE_PRIVATE)
    private val own = AppEntry("a.b", null, 0, 0, 0)

    private fun install(packageName: String) {
        shadowOf(app.packageManager).installPackage(
            PackageInfo().apply { this.packageName = packageName; applicationInfo = ApplicationInfo().apply { this.packageName = packageName } })
        shadowOf(app.packageManager).setApplicationIcon(packageName, ColorDrawable(Color.BLUE))
    }

    @Test
    fun suggestionsOfAnotherPageAreNoneAndHttpErrorsReachTheCaller() {
        // A page that isn't the suggestion XML gives no suggestions.
        NiagaraldServer().use { server ->
            prefs.edit().putString(SuggestionSource.URL_KEY, server.url("/userdata")).commit()
            // The "/userdata" page is not suggestion XML, so the result is empty rather than an
            // error.
            assertEquals(emptyList<String>(), services.suggestionSource.search("wea"))
        }
        // The server is gone: the HTTP error reaches the caller.
        assertThrows(IOException::class.java) { services.suggestionSource.search("wea") }
    }

    @Test
    fun listListenersHearTheGivenListLastToFirst() {
        val heard = ArrayList<String>()
        val model = services.suggestions
        model.listenerRegistry.listeners.add { heard.add("first $it") }
        model.listenerRegistry.listeners.add { heard.add("second $it") }
        model.submit(listOf("a"))
        // Listeners run in reverse order of registration.
        assertEquals(listOf("second [a]", "first [a]"), heard)
    }

    @Test
    fun appIcons() {
        install("a.b")
        assertNotNull(services.appInfoSource.icon(own))
        assertThrows(PackageManager.NameNotFoundException::class.java) { services.packageHolder.appIcon("no.such.app") }
    }

    @Test
    fun iconPackDrawablesByName() {
        // The icon-pack screen's drawables, here from the app's own resources as the chosen pack.
        app.iconPackConfig.selected = app.packageName
        fun drawable(name: String) = runBlocking { app.drawableRepository.loadDrawable(app, app.iconPackConfig, name, false) }
        assertNotNull(drawable("notification_bg"))
        assertNull(drawable("no_such_icon"))
        assertNull(drawable("1cons"))
        // Names that resolve to no drawable, the empty name included, give null rather than
        // throwing.
        assertNull(drawable(""))
    }

    @Test
    fun permissionGroupLabelOrUnknown() {
        val group = PermissionGroupInfo().apply { name = "dralalio.group.TEST"; packageName = app.packageName; nonLocalizedLabel = "Test group" }
        shadowOf(app.packageManager).addPermissionGroupInfo(group)
        assertEquals("Test group", services.appInfoSource.permissionGroup("dralalio.group.TEST").label.toString())
        val unknown = services.appInfoSource.permissionGroup("no.such.group")
        // An unknown group gets "???" as its label and no icon.
        assertEquals("???", unknown.label)
        assertNull(unknown.icon)
    }

    @Test
    fun openButtonLabelForEachResolution() {
        val mail = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:a@b.c"))
        // With nothing resolving the intent, the label falls back to "OK".
        assertEquals("OK", services.contextHolder.openButtonLabel(mail))
        val info = ResolveInfo().apply { nonLocalizedLabel = "Mail" }
        info.activityInfo = android.content.pm.ActivityInfo().apply { packageName = "mail.app"; name = "Main"; applicationInfo = app.applicationInfo }
        info.match = 0x100000
        shadowOf(app.packageManager).addResolveInfoForIntent(mail, info)
        assertEquals("Open Mail", services.contextHolder.openButtonLabel(mail))
    }

    @Test
    fun startupRestoreRunsAsAChildJobAndSetsTheWaitedValue() {
        val job = services.restore.job!!
        // It runs on the main thread: let the main looper run until it is done.
        while (!job.isCompleted) shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10))
        // After restore the awaited user data is null.
        assertNull(runBlocking { services.userData.await() })
    }

    @Test
    fun blockingWaitEndsWhenCancelled() = runBlocking {
        // await on a DeferredValue that nothing completes blocks until cancelled. The 100 ms sleep
        // lets the wait start before cancel.
        val waiting = launch(Dispatchers.Default) { BlockingSource(DeferredValue()).await() }
        Thread.sleep(100)
        waiting.cancel()
        // The 2 s timeout turns a wait that ignores cancellation into a failure instead of a hung
        // test.
        withTimeout(2000) { waiting.join() }
        assertTrue(waiting.isCancelled)
    }

    @Test
    fun userDataGoesToTheBackendAndBack() {
        NiagaraldServer().use { server ->
            prefs.edit().putString("niagarald_url", server.url("")).commit()
            val client = services.niagarald
            client.ping()
            assertEquals(1, server.pings.get())
            val data = client.restore("""{"theme":"dark"}""", services.userDataFormat)
            assertEquals(data, client.userData)
            assertEquals("""{"theme":"dark"}""", client.loadSaved(services.userDataFormat)!!.payload.text)
            val results = ArrayList<Any?>()
            // Each upload appends its result, or its error when the result is null, in call order.
            client.upload(data, ResultCallbackImpl { result, error -> results.add(result ?: error) })
            assertEquals("""{"theme":"dark"}""", server.userData)
            // With the server closed, the second upload reports a ServerConnectionException.
            server.close()
            client.upload(data, ResultCallbackImpl { result, error -> results.add(result ?: error) })
            assertEquals(true, results[0])
            assertTrue(results[1] is ServerConnectionException)
        }
        // A payload of "[1]" is rejected with IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { services.niagarald.restore("[1]", services.userDataFormat) }
    }

    @Test
    fun postedNotificationIsStoredWithItsFlags() {
        val listener = Robolectric.setupService(NotificationListener::class.java)
        val channel = NotificationChannel("chat", "Chats", NotificationManager.IMPORTANCE_LOW)
        val notification = Notification.Builder(app, "chat").setGroup("g").setOngoing(true)
            .setCategory(Notification.CATEGORY_MESSAGE).build()
        val sbn = StatusBarNotification(app.packageName, app.packageName, 1, "tag", 0, 0, notification, Process.myUserHandle(), null, 5L)
        val ranking = Ranking()
        ranking.populate(sbn.key, 3, true, 0, 0, channel.importance, null, null, channel, null, null, true, 0, false, 0L,
            false, null, null, false, false, false, null, 0, false, 0, false)
        listener.onNotificationPosted(sbn, RankingMap(arrayOf(ranking)))
        // Join the pending write so the query sees it.
        runBlocking { listener.pending!!.join() }
        // A second posting of the same key with an empty ranking map leaves one row, still with
        // rank 3.
        listener.onNotificationPosted(sbn, RankingMap(arrayOf()))
        runBlocking { listener.pending!!.join() }
        services.database.openHelper.readableDatabase
            .query("SELECT r.flags, r.rank, r.category, s.channelName, s.tag FROM notification_record r JOIN notification_source s ON s.id = r.sourceId")
            .use { c ->
                assertEquals(1, c.count)
                c.moveToFirst()
                // ongoing 1, group 2, silent 0x10, badge 0x40, messaging 0x100
                assertEquals(0x153, c.getInt(0))
                assertEquals(3, c.getInt(1))
                assertEquals("MESSAGE", c.getString(2))
                assertEquals("Chats", c.getString(3))
                assertEquals("tag", c.getString(4))
            }
    }

    @Test
    fun itemsAreSavedLoadedAndFoundById() {
        val key = ItemKey("a.b/.Main", "a.b", 0L)
        val lookup = ItemIdLookup(services.database.itemDao())
        // Writes run in a transaction, which Room keeps off the main thread.
        val id = runBlocking(Dispatchers.IO) { services.itemHolder.save(key) }
        assertEquals(listOf(id), services.storeHolder.items(CacheRequest(own)).map { it.id })
        assertEquals(id, lookup.idOf("a.b/.Main"))
        // An unknown key gives 0; once the table is dropped the lookup gives null instead of
        // throwing.
        assertEquals(0L, lookup.idOf("none"))
        services.database.openHelper.writableDatabase.execSQL("DROP TABLE item")
        assertNull(lookup.idOf("a.b/.Main"))
    }

    @Test
    fun databaseBlockRunsToItsEndOnAnInterruptedThread() {
        // Sets the interrupt flag before the transaction. The block still returns 0, and
        // Thread.interrupted() then shows the flag survived and clears it for later tests.
        Thread.currentThread().interrupt()
        assertEquals(0L, DbTransactions.run(services.database, true, false, IdQuery("x", 0)))
        assertTrue(Thread.interrupted())
    }

    @Test
    fun sesameShortcutIcons() {
        val suggestion = services.sesameItem(SesameShortcut("suggestion", null, null, null, "Search"))
        assertNotNull(suggestion.icon(app))
        // Encodes a 3x3 bitmap as PNG so the cache holds decodable bytes.
        val bytes = ByteArrayOutputStream().also { Bitmap.createBitmap(3, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        runBlocking(Dispatchers.IO) { services.iconCache.put(services.userProfiles.currentSerial, "a.b", null, bytes.toByteArray()) }
        val quick = services.sesameItem(SesameShortcut("quickSearch", "a.b", "a.b/.Main", null, "Quick"))
        // The quickSearch shortcut for "a.b" picks up the cached bitmap.
        assertTrue(quick.icon(app) is BitmapIcon)
        install("c.d")
        val other = services.sesameItem(SesameShortcut("app", "c.d", null, null, "Me"))
        // "c.d" has nothing cached, so its icon is not a BitmapIcon.
        assertFalse(other.icon(app) is BitmapIcon)
    }

    @Test
    fun homeScreenLifecycleScopeAndInAppMessages() {
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val activity = controller.get()
        val executor = (services.billing.billingState as BillingState).client.executor
        // Wait for an empty task on the billing executor, then drain the main looper, before the
        // log is checked.
        executor.submit {}.get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowLog.getLogsForTag("Launcher").any { it.msg == "In-app message response 0" })
        assertTrue(activity.lifecycleScope.isActive)
        controller.pause().stop().destroy()
        // Destroying the activity ends its lifecycle scope.
        assertFalse(activity.lifecycleScope.isActive)
    }

    @Test
    fun scopeOwnerBodyThrows() {
        assertThrows(NullPointerException::class.java) { runBlocking { services.scopeOwner.run(this) } }
    }
}
