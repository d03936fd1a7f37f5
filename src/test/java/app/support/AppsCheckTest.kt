package app.support

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.IncrementalStatesInfo
import android.content.pm.LauncherActivityInfo
import android.content.pm.LauncherActivityInfoInternal
import android.content.pm.LauncherApps
import android.content.pm.PackageInfo
import android.os.Environment
import android.os.Looper
import android.os.Process
import dralalio.launcher.LauncherApplication
import dralalio.launcher.idleUntil
import dralalio.launcher.ui.HomeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLog
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.time.Duration

/** Installs a package (updated at updated) and, if launchable, its activity "<pkg>.Main" as the launcher lists it. */
fun installApp(pkg: String, updated: Long = 0L, launchable: Boolean = true, category: Int = ApplicationInfo.CATEGORY_UNDEFINED) {
    // The application is used directly, so packages and launcher activities land in the same
    // shadows the app under test reads.
    val app = RuntimeEnvironment.getApplication()
    val appInfo = ApplicationInfo().apply { packageName = pkg; this.category = category }
    shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = pkg; lastUpdateTime = updated; applicationInfo = appInfo })
    // A package installed without a launcher activity is on the device but not listed, and a
    // stored entry for it is reported in disableApps.
    if (!launchable) return
    val info = ActivityInfo().apply { packageName = pkg; name = "$pkg.Main"; applicationInfo = appInfo }
    val internal = LauncherActivityInfoInternal(info, IncrementalStatesInfo(false, 1f, 0L), Process.myUserHandle())
    // Reflection reaches the constructor that takes the internal info, so the shadow launcher
    // service can list this activity for the current user.
    val activity = ReflectionHelpers.callConstructor(LauncherActivityInfo::class.java,
        ClassParameter.from(Context::class.java, app), ClassParameter.from(LauncherActivityInfoInternal::class.java, internal))
    shadowOf(app.getSystemService(LauncherApps::class.java)).addActivity(Process.myUserHandle(), activity)
}

@RunWith(RobolectricTestRunner::class)
class AppsCheckTest {
    private val app = RuntimeEnvironment.getApplication() as LauncherApplication
    private val day = 86_400_000L
    private val user = app.launcherDb.userId(Process.myUserHandle())

    /**
     * The stored time is age milliseconds before now, so day multiples are relative to the check's
     * clock: 4 * day is 345,600,000 ms ago.
     */
    private fun entry(pkg: String, flags: Int, age: Long) = AppEntry(pkg, "$pkg.Main", user, flags, System.currentTimeMillis() - age)

    /**
     * runBlocking waits for the write on the IO dispatcher, so the entries are stored before the
     * check runs.
     */
    private fun store(vararg entries: AppEntry) = runBlocking { withContext(Dispatchers.IO) { app.launcherDb.database.appEntries().upsert(entries.toList()) } }

    private fun names(keys: Set<ComponentKey>) = keys.map { it.componentName.packageName }.toSet()

    @Test
    fun diffSortsEntriesByFlagsAndAge() {
        installApp("new.app")
        installApp("same.app", updated = 1L)
        installApp("gone.app", launchable = false)
        // Age decides the outcome: 0x100 entries are hidden at 4 days but not at 1 day, and 0x200
        // entries are removed at 15 days but not at 10.
        store(entry("same.app", 0, 0), entry("hidden.old", 0x100, 4 * day), entry("hidden.recent", 0x100, day),
            entry("removed.old", 0x200, 15 * day), entry("removed.recent", 0x200, 10 * day), entry("gone.app", 0, 0),
            entry("on.sdcard", 2 or 0x200, 15 * day))
        // With the cached icon below, this puts same.app (updated at 1) before the stored update
        // time 5, so it is left out of upsertApps and only new.app is there.
        app.taskContext.prefs.edit().putLong("dralalio.launcher.key.LAST_UPDATED_DB_TIME", 5L).commit()
        app.launcherDb.iconCache().add(ComponentKey(android.content.ComponentName("same.app", "same.app.Main"), user))

        // With external storage removed, the entry flagged 2 is not judged, so on.sdcard stays out
        // of removeApps and checked is false.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED)
        val unchecked = runBlocking { app.taskContext.CheckAppsChangedTask() }
        assertEquals(setOf("new.app"), names(unchecked.upsertApps))
        assertEquals(setOf("hidden.old"), names(unchecked.hideApps))
        assertEquals(setOf("removed.old"), names(unchecked.removeApps))
        assertEquals(setOf("gone.app"), names(unchecked.disableApps))
        assertFalse(unchecked.checked)

        // Once the storage is there, the flagged entry is judged like the others.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val checked = runBlocking { app.taskContext.CheckAppsChangedTask() }
        assertEquals(setOf("removed.old", "on.sdcard"), names(checked.removeApps))
        assertTrue(checked.checked)
    }

    @Test
    fun pendingAppsAreTheUnreadyOnesOfTheCategory() {
        installApp("game.waiting", category = ApplicationInfo.CATEGORY_GAME)
        installApp("game.ready", category = ApplicationInfo.CATEGORY_GAME)
        installApp("tool.waiting", category = ApplicationInfo.CATEGORY_PRODUCTIVITY)
        store(entry("game.waiting", 2, 0), entry("game.ready", 0, 0), entry("tool.waiting", 2, 0))
        val pending = runBlocking { app.pendingApps(ApplicationInfo.CATEGORY_GAME) }
        assertEquals(listOf("game.waiting"), pending.map { it.entry.packageName })
    }

    @Test
    fun homeScreenStoresTheDiffAndQueuesNewAppKeys() {
        installApp("new.app")
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        // The check runs in the background after setup, and idleUntil waits until it has counted
        // itself.
        idleUntil { app.appsChecks > 0 }
        assertEquals(1, app.appsChecks)
        val stored = runBlocking { withContext(Dispatchers.IO) { app.launcherDb.database.appEntries().entries(AppEntryQuery().select(ALL)) } }
        assertEquals(listOf("new.app"), stored.map { it.packageName })
        assertEquals(setOf("new.app"), names((app.lastAppsChange.get() as AppsChangedResult).upsertApps))
        // The new key is stored two seconds later, in one batch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // New keys are stored as flattened "package/class" component names.
        assertEquals(setOf("new.app/new.app.Main"), app.getSharedPreferences("launcher", 0).getStringSet(LauncherApplication.NEW_APPS, null))
    }

    @Test
    fun aCheckCancelledWithTheAppsScopeStaysCancelled() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        idleUntil { app.appsChecks > 0 }
        // The next check starts and waits for the database, whose readers are all taken; then the app's scope goes.
        val readers = LauncherDb.pools.readerPool
        // Each acquire waits up to 5000 ms, and the four together take every reader, so the next
        // check blocks on the database until the scope is cancelled.
        repeat(4) { assertTrue(readers.acquire(5_000)) }
        try {
            home.setup.checkApps()
            shadowOf(Looper.getMainLooper()).idle()
            app.scope.cancel()
        } finally {
            repeat(4) { readers.release() }
        }
        // The cancelled run still increments appsChecks.
        idleUntil { app.appsChecks > 1 }
        val logs = ShadowLog.getLogsForTag("Launcher").map { it.msg }
        // Cancellation is logged as its own outcome and not as a failure.
        assertTrue(logs.contains("Apps check cancelled"))
        assertFalse(logs.contains("Apps check failed"))
    }
}
