package app.support

import android.app.AlertDialog
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.graphics.Point
import android.graphics.PointF
import android.os.Bundle
import android.os.Looper
import android.text.Spanned
import android.util.JsonReader
import android.widget.TextView
import androidx.sqlite.db.SupportSQLiteDatabase
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig
import com.google.android.gms.tasks.Tasks
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRuntime
import com.google.firebase.components.Dependency
import com.google.firebase.components.Qualified
import dralalio.launcher.LauncherApplication
import dralalio.launcher.R
import dralalio.launcher.savesystem.Database
import dralalio.launcher.ui.HomeActivity
import java.io.IOException
import java.io.StringReader
import java.util.concurrent.ConcurrentSkipListMap
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlin.concurrent.withLock
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import okio.ByteString.Companion.encodeUtf8
import okio.ByteString.Companion.toByteString
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowBuild
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.google.android.datatransport.Priority
import com.google.firebase.annotations.concurrent.Background

@RunWith(RobolectricTestRunner::class)
class AppModuleTest {
    /**
     * The cast requires the test application to be LauncherApplication.
     */
    private val app = RuntimeEnvironment.getApplication() as LauncherApplication

    /**
     * Each call builds a new, resumed HomeActivity; warningDialog relies on this to trigger its
     * check.
     */
    private fun home(): HomeActivity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

    @Test
    fun homeScreenSizesTheClockFromTheWindowAndDensity() {
        val activity = home()
        val real = Point().also { activity.windowManager.defaultDisplay.getRealSize(it) }
        val bounds = app.windowMetrics.getScreenSize(activity)
        assertEquals(android.graphics.Rect(0, 0, real.x, real.y), bounds)
        val density = app.windowMetrics.getDensity(activity)
        assertEquals(activity.resources.displayMetrics.density, density, 0f)
        // The width is two thirds of the shorter side, capped at 320 dp. For 1080 by 2400 at
        // density 2.625: min(720, 840) = 720.
        val side = minOf(minOf(real.x, real.y) * 2 / 3, (320 * density).toInt())
        assertEquals(side, activity.clock.layoutParams.width)
    }

    @Test
    fun clockGivesTheCurrentInstant() {
        val before = System.currentTimeMillis()
        val now = app.clock.now()
        // Seconds and nanoseconds in their places: the milliseconds agree with the system clock.
        assertTrue(now.toEpochMilliseconds() in before..System.currentTimeMillis())
    }

    @Test
    fun mapsAreSortedAndConcurrentSaveForValue16() {
        assertTrue(CipherSuite.suitesByName is ConcurrentSkipListMap)
        // The registry must be a sorted, thread-safe map; case 16 gives an insertion-ordered map
        // instead.
        assertTrue(AppModule(16).createMap() is LinkedHashMap<*, *>)
    }

    @Test
    fun uploadScheduleHasOneConfigPerPriority() {
        val config = AppModule.VARIANT_FOUR.get() as SchedulerConfig
        // VERY_LOW uploads wait for the device to be idle; HIGHEST has no conditions.
        assertEquals(setOf(SchedulerConfig.Flag.DEVICE_IDLE), config.getFlags(Priority.VERY_LOW))
        assertTrue(config.getFlags(Priority.HIGHEST).isEmpty())
        // First attempt, nothing uploaded yet: the priority's delta.
        assertEquals(1000L, config.getScheduleDelay(Priority.HIGHEST, 0L, 1))
        assertEquals(30000L, config.getScheduleDelay(Priority.DEFAULT, 0L, 1))
        try {
            // Every Priority must be configured; leaving one out fails at construction.
            PrioritySchedule(ClockSource(5), mapOf(Priority.DEFAULT to SchedulingConfig(1L, 1L, emptySet())))
            fail()
        } catch (e: IllegalStateException) {
            assertEquals("Not all priorities have been configured", e.message)
        }
    }

    @Test
    fun scaledPointsFromJson() {
        // A point is read as [x, y] or as an object with keys in any order, each coordinate times
        // the scale: [2, 3] times 1.5 gives (3, 4.5).
        assertEquals(PointF(3f, 4.5f), AppModule.VARIANT_SIX.scaleValue(JsonReader(StringReader("[2, 3]")), 1.5f))
        assertEquals(PointF(1f, 2f), AppModule.VARIANT_SIX.scaleValue(JsonReader(StringReader("""{"y": 4, "x": 2}""")), 0.5f))
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun dispatcherRunsOnTheBackgroundExecutor() {
        val executor = Executors.newSingleThreadExecutor { Thread(it, "background-1") }
        // The runtime's own executor runs inline, so only the dispatcher can put the work on
        // "background-1".
        val runtime = ComponentRuntime.builder(Executor { it.run() })
            .addComponent(Component.of(executor, Qualified.qualified(Background::class.java, Executor::class.java)))
            .addComponent(
                Component.builder(Qualified.qualified(Background::class.java, CoroutineDispatcher::class.java))
                    .add(Dependency.required(Qualified.qualified(Background::class.java, Executor::class.java)))
                    .factory(AppModule.VARIANT_EIGHT as com.google.firebase.components.ComponentFactory<CoroutineDispatcher>)
                    .build()
            )
            .build()
        val dispatcher = runtime.get(Qualified.qualified(Background::class.java, CoroutineDispatcher::class.java))
        assertEquals("background-1", runBlocking { withContext(dispatcher) { Thread.currentThread().name } })
        // Shut down so the non-daemon thread does not outlive the test.
        executor.shutdown()
    }

    @Test
    fun serviceTaskResultIsUnwrapped() {
        val bundle = Bundle()
        // Play services runs it as the continuation of a task.
        val next = Tasks.forResult<Any?>(bundle).continueWith(Executor { it.run() }, AppModule.VARIANT_TEN)
        assertSame(bundle, next.result)
        val cause = IllegalStateException("down")
        try {
            // A failed task becomes an IOException "SERVICE_NOT_AVAILABLE" that carries the
            // original cause.
            AppModule.VARIANT_TEN.callService(Tasks.forException<Bundle>(cause))
            fail()
        } catch (e: IOException) {
            assertEquals("SERVICE_NOT_AVAILABLE", e.message)
            assertSame(cause, e.cause)
        }
    }

    @Test
    fun reportedErrorsKeepTheFirstAndLast512Frames() {
        // With 1500 frames, frames 0 to 511 and 988 to 1499 are kept, 1024 in all. An array of
        // exactly 1024 comes back as the same instance.
        val frames = Array(1500) { StackTraceElement("C", "m$it", "C.kt", it) }
        val error = RuntimeException("deep").apply { stackTrace = frames }
        CrashReporter.report(error)
        assertEquals(1024, error.stackTrace.size)
        assertEquals("m511", error.stackTrace[511].methodName)
        assertEquals("m988", error.stackTrace[512].methodName)
        assertEquals("m1499", error.stackTrace[1023].methodName)
        val short = arrayOfNulls<StackTraceElement>(1024)
        assertSame(short, AppModule.getInstance().trimStackTrace(short))
    }

    @Test
    fun databasesOpenThroughTheFactoryAndWithoutNameInMemory() {
        val appDb = GlobalContext.get().get<Database>().openHelper
        assertEquals(Database.NAME, appDb.databaseName)
        assertTrue(appDb.writableDatabase.isOpen)
        val callback = object : SupportSQLiteOpenHelper.Callback(1) {
            override fun onCreate(db: SupportSQLiteDatabase) = db.execSQL("CREATE TABLE t (v INTEGER)")
            override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
        }
        // A null name opens an in-memory database, so nothing is written to disk.
        val helper = AppModule.getInstance().create(SupportSQLiteOpenHelper.Configuration(app, null, callback))
        val db = helper.writableDatabase
        db.execSQL("INSERT INTO t VALUES (?)", arrayOf(7))
        db.query("SELECT v FROM t").use { assertTrue(it.moveToFirst()); assertEquals(7, it.getInt(0)) }
        helper.close()
    }

    @Test
    fun cipherSuitesUnderEitherPrefixAreOne() {
        // The registered suite is found under its SSL_ spelling too, then cached under that name.
        val registered = CipherSuite.TLS_AES_128_GCM_SHA256
        assertSame(registered, CipherSuite.forJavaName("SSL_AES_128_GCM_SHA256"))
        assertSame(registered, CipherSuite.suitesByName["SSL_AES_128_GCM_SHA256"])
        assertEquals(okhttp3.CipherSuite.TLS_AES_128_GCM_SHA256, registered.okHttp)
        // A suite never registered is created on its first lookup and cached, so later lookups
        // return the same instance.
        val fresh = CipherSuite.forJavaName("TLS_CHACHA20_POLY1305_SHA256")
        assertSame(fresh, CipherSuite.forJavaName("TLS_CHACHA20_POLY1305_SHA256"))
    }

    @Test
    fun processLoggerMapsPrioritiesAndPrefixesTags() {
        // The work runner's logger is the one process-wide instance.
        val logger = Diagnostics.instance()
        assertSame(logger, AppModule.getInstance())
        assertEquals(7, logger.value)
        // Levels are mapped, not passed through: 7 becomes 6 and 6 becomes 3.
        assertEquals(6, logger.resolvePriority(7))
        assertEquals(3, logger.resolvePriority(6))
        // The work runner's tag, made when it first runs.
        assertEquals("WM-WorkRunner", Renderer.marker)
        // The tag is "WM-" plus the first 20 characters, 23 in all, which is the platform's log
        // tag limit.
        assertEquals("WM-ABCDEFGHIJKLMNOPQRST", AppModule.loggingTag("ABCDEFGHIJKLMNOPQRSTUVWXYZ"))
    }

    private fun warningDialog(manufacturer: String, resolvable: ComponentName?): AlertDialog {
        // The manufacturer, the resolvable screen and disabled notifications must all be set
        // before home() runs the check.
        ShadowBuild.setManufacturer(manufacturer)
        if (resolvable != null) shadowOf(app.packageManager).addActivityIfNotPresent(resolvable)
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        home()
        // The dialog appears asynchronously. The loop polls up to 100 times at 20 ms, about two
        // seconds, idling the main looper each time.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            ShadowAlertDialog.getLatestAlertDialog()?.let { return it as AlertDialog }
            Thread.sleep(20)
        }
        throw AssertionError("no dialog")
    }

    @Test
    fun notificationsOffShowTheAutostartDialogOnce() {
        val dialog = warningDialog("Xiaomi", ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"))
        val text = dialog.findViewById<TextView>(android.R.id.message)!!.text as Spanned
        assertTrue(text.startsWith(app.getString(R.string.dialog_notifications_broken_text) + " " + app.getString(R.string.dialog_notifications_broken_text_autostart_v2)))
        // The icon span sits on the "?" just before the narrow no-break space, and the learn-more
        // link runs to the end of the text.
        val icon = text.indexOf("?\u202F" + app.getString(R.string.button_learn_more))
        assertEquals(1, text.getSpans(icon, icon + 1, ScaledImageSpan::class.java).size)
        val link = text.getSpans(icon + 2, text.length, ActionSpan::class.java).single()
        assertEquals(text.length, text.getSpanEnd(link))
        link.onClick(dialog.findViewById<TextView>(android.R.id.message)!!)
        assertEquals("https://dontkillmyapp.com/xiaomi", shadowOf(app).nextStartedActivity.dataString)
        // The lock is held while the dialog is open, so no second warning shows; the positive
        // button releases it.
        assertFalse(app.notificationWarningLock.tryLock())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("com.miui.securitycenter", shadowOf(app).nextStartedActivity.component!!.packageName)
        // The stored flag is what makes the warning show only once.
        assertTrue(app.getSharedPreferences("launcher", Context.MODE_PRIVATE).getBoolean(HomeActivity.NOTIFICATIONS_WARNED, false))
        assertTrue(app.notificationWarningLock.tryLock())
    }

    @Test
    fun withoutAnAutostartScreenTheDialogSaysRestart() {
        val dialog = warningDialog("Fairphone", null)
        val text = dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()
        assertTrue(text.endsWith(" " + app.getString(R.string.dialog_notifications_broken_text_restart)))
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("https://dontkillmyapp.com/general", shadowOf(app).nextStartedActivity.dataString)
    }

    @Test
    fun autostartScreenForEachManufacturer() {
        val expected = mapOf(
            "Xiaomi" to "com.miui.securitycenter", "LeTV" to "com.letv.android.letvsafe", "OPPO" to "com.coloros.safecenter",
            "vivo" to "com.vivo.permissionmanager", "HONOR" to "com.huawei.systemmanager", "samsung" to null
        )
        for ((manufacturer, pkg) in expected) {
            ShadowBuild.setManufacturer(manufacturer)
            // A manufacturer with no known autostart screen gets no intent.
            assertEquals(pkg, AppModule.getAutostartIntent()?.component?.packageName)
        }
    }

    @Test
    fun byteStringsFromTextBytesHexAndBase64() {
        val text = AppModule.encodeUtf8("héllo")
        assertEquals("héllo".encodeUtf8(), text)
        assertEquals("héllo", text.utf8)
        val bytes = byteArrayOf(1, 2, 3)
        val copy = AppModule.byteStringOf(bytes)
        // The byte string is a copy, so later changes to the source array don't reach it.
        bytes[0] = 9
        assertEquals(byteArrayOf(1, 2, 3).toByteString(), copy)
        // Hex decoding ignores case. An odd length or a non-hex character throws.
        assertArrayEquals(byteArrayOf(0xa5.toByte(), 0x0F), AppModule.decodeHex("a50F").toByteArray())
        for (bad in listOf("abc", "zz")) {
            try { AppModule.decodeHex(bad); fail(bad) } catch (_: IllegalArgumentException) {}
        }
        // Line breaks are skipped, "_" is accepted as "/", and padding is optional. A misplaced
        // "=" or a lone trailing character gives null.
        assertEquals("hi?>".encodeUtf8(), AppModule.decodeBase64("aGk/Pg==\n"))
        assertEquals("hi?>".encodeUtf8(), AppModule.decodeBase64("aGk_\r\nPg"))
        assertNull(AppModule.decodeBase64("aG=k"))
        assertNull(AppModule.decodeBase64("aGk/P"))
    }

    private class Fired(millis: Long, val fired: MutableList<String>, val name: String) : TimeoutNode() {
        init { timeout(millis, TimeUnit.MILLISECONDS) }
        override fun timedOut() { synchronized(fired) { fired += name + "@" + Thread.currentThread().name } }
    }

    @Test
    fun timeoutsFireInTimeOrderOnTheWatchdog() {
        val fired = mutableListOf<String>()
        val late = Fired(300, fired, "late").apply { enter() }
        val early = Fired(50, fired, "early").apply { enter() }
        // The cancelled node exits before its 100 ms, so exit() returns false and it never fires.
        val cancelled = Fired(100, fired, "cancelled").apply { enter() }
        assertFalse(cancelled.exit())
        val deadline = System.currentTimeMillis() + 5000
        while (synchronized(fired) { fired.size } < 2 && System.currentTimeMillis() < deadline) Thread.sleep(20)
        // Both timeouts fire on the single watchdog thread, earliest deadline first, whatever
        // order they were entered in.
        assertEquals(listOf("early@Okio Watchdog", "late@Okio Watchdog"), synchronized(fired) { fired.toList() })
        assertTrue(early.exit())
        assertTrue(late.exit())
        // A node with neither a timeout nor a deadline is refused.
        val refused = TimeoutNode.lock.withLock { runCatching { AppModule.scheduleTimeout(TimeoutNode(), 0L, false) } }
        assertTrue(refused.exceptionOrNull() is AssertionError)
    }
}
