package dralalio.launcher.ui

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.os.Process
import android.view.View
import app.support.AppEntry
import app.support.IconRowHolder
import dralalio.launcher.LauncherApplication
import dralalio.launcher.idleUntil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeListTest {
    private val app = RuntimeEnvironment.getApplication() as LauncherApplication

    private fun install(pkg: String, flags: Int) {
        val appInfo = ApplicationInfo().apply { packageName = pkg; category = ApplicationInfo.CATEGORY_GAME }
        val pm = shadowOf(app.packageManager)
        pm.installPackage(PackageInfo().apply { packageName = pkg; applicationInfo = appInfo })
        pm.addOrUpdateActivity(ActivityInfo().apply { packageName = pkg; name = "$pkg.Main"; applicationInfo = appInfo })
        pm.addIntentFilterForActivity(ComponentName(pkg, "$pkg.Main"), IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        pm.setApplicationIcon(pkg, ColorDrawable(Color.BLACK))
        // The flags are passed as given. The checks below expect 2 to show dimmed and 0 to show at
        // full alpha.
        val entry = AppEntry(pkg, "$pkg.Main", app.launcherDb.userId(Process.myUserHandle()), flags, System.currentTimeMillis())
        // Blocks until the entry is stored, so it is there before the activity starts.
        runBlocking { withContext(Dispatchers.IO) { app.launcherDb.database.appEntries().upsert(listOf(entry)) } }
    }

    @Test
    fun rowsShowIconsColouredLabelsPendingAppsAndFollowTheTextSizeUntilTheScreenGoes() {
        install("game.waiting", 2)
        install("game.ready", 0)
        val screen = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val list = screen.get().parts.list
        // Each call runs a fresh layout pass. Keys are the label text before ".Main".
        fun rows() = list.apply { measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)); layout(0, 0, 1080, 1920) }
            .let { 0 until it.childCount }.map { list.getChildAt(it).tag as IconRowHolder }
            .associateBy { it.label.text.toString().substringBefore(".Main") }
        // Alpha and label colours are applied asynchronously, after setup.
        idleUntil { rows()["game.waiting"]?.root?.alpha == 0.5f && rows().values.all { it.label.currentTextColor == Color.WHITE } }
        // Not ready: dimmed. Dark icons give white labels on a black scrim, as in the dock.
        assertEquals(0.5f, rows().getValue("game.waiting").root.alpha)
        assertEquals(1f, rows().getValue("game.ready").root.alpha)
        rows().values.forEach {
            assertEquals(Color.WHITE, it.label.currentTextColor)
            // Alpha is forced to opaque, so only the scrim's RGB is compared.
            assertEquals(Color.BLACK, (it.labelBackground.background as ColorDrawable).color or (0xFF shl 24))
        }
        val size = rows().getValue("game.ready").label.textSize
        // commit() writes synchronously, so the change is in place before the wait starts.
        app.preferences.edit().putFloat(LauncherApplication.TEXT_SCALE, 1.5f).commit()
        idleUntil { rows().getValue("game.ready").label.textSize != size }
        // The size scales from the earlier value: for example, 42 px becomes 63 px at 1.5.
        assertEquals(size * 1.5f, rows().getValue("game.ready").label.textSize, 0.01f)
        // After the screen is destroyed, resetting the scale must leave the rows as they are,
        // which the last assertion checks.
        screen.pause().stop().destroy()
        app.preferences.edit().putFloat(LauncherApplication.TEXT_SCALE, 1f).commit()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(size * 1.5f, rows().getValue("game.ready").label.textSize, 0.01f)
    }
}
