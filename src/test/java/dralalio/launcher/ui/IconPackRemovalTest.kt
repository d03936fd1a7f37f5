package dralalio.launcher.ui

import android.content.pm.LauncherActivityInfo
import android.content.pm.LauncherApps
import android.os.UserHandle
import app.support.ItemKey
import app.support.ItemRepository
import app.support.ItemStore
import app.support.installApp
import dralalio.launcher.LauncherApplication
import dralalio.launcher.idleUntil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLauncherApps

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [IconPackRemovalTest.InstalledActivities::class])
class IconPackRemovalTest {
    /** As on a device, an uninstalled package's activities are no longer listed. */
    @Implements(LauncherApps::class)
    class InstalledActivities : ShadowLauncherApps() {
        /**
         * getPackageInfo throws for a package the package manager no longer knows. runCatching
         * turns that into false, so the activity is dropped from the list.
         */
        @Implementation
        override fun getActivityList(packageName: String?, user: UserHandle): List<LauncherActivityInfo> =
            super.getActivityList(packageName, user).filter {
                runCatching { RuntimeEnvironment.getApplication().packageManager.getPackageInfo(it.componentName.packageName, 0) }.isSuccess
            }
    }

    private val app = RuntimeEnvironment.getApplication() as LauncherApplication

    @Test
    fun anUninstalledIconPacksCustomIconRowsAndTheStoredIconsOfItsItemsGo() {
        // Installed before the home screen starts, so the first check sees the pack.
        installApp("pack.gone")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        // Waiting for the first check lets the later wait tell the resume's check apart from it.
        assertTrue(idleUntil { app.appsChecks > 0 })
        val db = app.launcherDb.database.openHelper.writableDatabase
        val store = GlobalContext.get().get<ItemStore>() as ItemRepository
        val ids = runBlocking(Dispatchers.IO) { listOf("a", "b", "c").map { store.save(ItemKey(it, "com.example.$it", 0), null) } }
        // Items a and b take custom icons from pack.gone and c from pack.kept. Each item also gets
        // an icon_cache row for its package.
        ids.zip(listOf("pack.gone", "pack.gone", "pack.kept")).forEachIndexed { i, (id, source) ->
            db.execSQL("INSERT INTO CustomIcon (item_id, item_type, source_ippn) VALUES (?, 0, ?)", arrayOf(id, source))
            // "abc"[i] picks the letter of the item in this round.
            db.execSQL("INSERT INTO icon_cache (serial, packageName, icon) VALUES (0, ?, x'00')", arrayOf("com.example.${"abc"[i]}"))
        }
        // The user uninstalls the pack and comes back to the home screen.
        shadowOf(app.packageManager).deletePackage("pack.gone")
        // Coming back to the home screen runs another installed-apps check.
        home.pause().resume()
        assertTrue(idleUntil { app.appsChecks > 1 })
        fun rows(sql: String) = db.query(sql).use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }
        assertEquals(listOf("pack.kept"), rows("SELECT source_ippn FROM CustomIcon"))
        // Only c's cached icon survives, because a and b had icons from the removed pack.
        assertEquals(listOf("com.example.c"), rows("SELECT packageName FROM icon_cache"))
    }
}
