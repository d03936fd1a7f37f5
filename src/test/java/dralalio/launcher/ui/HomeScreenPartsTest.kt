package dralalio.launcher.ui

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.view.menu.MenuBuilder
import androidx.profileinstaller.ProfileInstallReceiver
import app.support.SettingsSnapshot
import app.support.TimedRingBuffer
import dralalio.launcher.LauncherApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class HomeScreenPartsTest {
    private val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    private val app = activity.application as LauncherApplication
    private val parts = activity.parts

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun proButtonIsRefusedWithoutProAndTheMenuFollowsProStatus() {
        ShadowLog.clear()
        parts.fab.performClick()
        assertTrue(ShadowLog.getLogsForTag("Launcher").any { it.msg == "setting 1/1 refused, reason 2" })
        val menu = parts.toolbar.menu as MenuBuilder
        assertTrue(menu.findItem(1).isVisible)
        app.proStatus.update(SettingsSnapshot(true))
        ShadowLog.clear()
        parts.fab.performClick()
        assertTrue(ShadowLog.getLogsForTag("Launcher").isEmpty())
        // A change of the menu's mode updates its providers: Pro hides "Get Pro".
        menu.changeMenuMode()
        assertFalse(menu.findItem(1).isVisible)
    }

    @Test
    fun fabShrinksToItsCollapsedSize() {
        parts.fab.shrink()
        val size = parts.fab.collapsedSize
        assertEquals(size, parts.fab.layoutParams.width)
        assertEquals(size, parts.fab.layoutParams.height)
        assertEquals(parts.fab.collapsedPadding, parts.fab.paddingStart)
    }

    @Test
    fun pullingDownAtTheTopStretchesTheListAndOpensSearch() {
        val band = parts.band
        band.scroll.setSize(1)
        parts.list.scrollBy(0, -100)
        assertEquals(50f, band.overscroll, 0.01f)
        assertEquals(50f, parts.list.translationY, 0.01f)
        // Scrolling back while stretched only moves the stretch.
        parts.list.scrollBy(0, 40)
        assertEquals(30f, band.overscroll, 0.01f)
        parts.list.scrollBy(0, -100)
        val t = SystemClock.uptimeMillis()
        band.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10f, 100f, 0))
        band.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_MOVE, 10f, 400f, 0))
        band.scroll.setSize(0)
        assertEquals(View.VISIBLE, parts.search.visibility)
        idle()
        SystemClock.sleep(300)
        idle()
        assertEquals(0f, band.overscroll, 0.01f)
    }

    @Test
    fun aShortSlowPullSpringsBackWithoutOpening() {
        parts.band.scroll.setSize(1)
        parts.list.scrollBy(0, -10)
        val t = SystemClock.uptimeMillis()
        parts.band.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10f, 100f, 0))
        parts.band.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 10f, 110f, 0))
        parts.band.scroll.setSize(0)
        assertEquals(View.GONE, parts.search.visibility)
    }

    @Test
    fun listLinesGetAClearBackgroundAndAreNotedAsShown() {
        activity.window.decorView.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
        )
        activity.window.decorView.layout(0, 0, 1080, 1920)
        val line = parts.list.getChildAt(0)
        assertEquals(0, (line.background as android.graphics.drawable.ColorDrawable).color)
        assertTrue((parts.visibility.target as app.support.VisibilityTracker).wasVisible(0))
    }

    @Test
    fun optionsPanelOpensSubmenusAndClosesThroughTheDelegate() {
        activity.onKeyUp(KeyEvent.KEYCODE_MENU, null)
        val panel = parts.menuDelegate.panels[0]
        assertTrue(panel.isOpen)
        assertTrue(parts.optionsMenu.performItemAction(parts.optionsMenu.findItem(2), 0))
        parts.optionsMenu.close(true)
        assertFalse(panel.isOpen)
    }

    @Test
    fun tappingTheClockRedrawsItInTheActivityScope() {
        activity.clockText.text = ""
        activity.clock.performClick()
        idle()
        assertEquals(5, activity.clockText.text.length)
    }

    @Test
    fun uncaughtCrashesAreRecorded() {
        Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), IllegalStateException("boom"))
        assertTrue(app.crashes.records.any { it.endsWith("java.lang.IllegalStateException: boom") })
    }

    @Test
    fun profileInstallRequestIsAnsweredWithTheInstallerResult() {
        var code = -100
        val result = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                code = resultCode
            }
        }
        val intent = Intent(ProfileInstallReceiver.ACTION_INSTALL_PROFILE).setPackage(app.packageName)
        app.sendOrderedBroadcast(intent, null, result, null, Activity.RESULT_CANCELED, null, null)
        idle()
        assertNotEquals(-100, code)
        assertNotEquals(Activity.RESULT_CANCELED, code)
    }

    @Test
    fun timedRingBufferKeepsOrderGrowsAndDropsUpToATime() {
        val queue = TimedRingBuffer()
        for (i in 1..12) queue.offer(i * 10L, "v$i")
        assertEquals(12, queue.size)
        assertEquals("v1", queue.poll())
        assertEquals("v3", queue.pollUntil(35))
        assertEquals(9, queue.size)
        // A timestamp not newer than the last one starts the queue over.
        queue.offer(5, "old")
        assertEquals(1, queue.size)
        assertEquals("old", queue.poll())
        assertNull(queue.poll())
    }
}
