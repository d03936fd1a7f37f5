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
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat
import androidx.profileinstaller.ProfileInstallReceiver
import com.android.billingclient.api.ProxyBillingActivityV2
import kotlin.NoWhenBranchMatchedException
import app.support.AnalyticsLogger
import app.support.ConsentPurpose
import app.support.ParseState
import app.support.FinalState
import app.support.ProgressState
import app.support.SettingsSnapshot
import app.support.StateEvent
import dralalio.launcher.LauncherApplication
import dralalio.launcher.idleUntil
import dralalio.launcher.purchase.ProductRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

// A phone-sized screen, on which the home screen's search field has room.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class HomeScreenPartsTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own started home activity.
     */
    private val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
    private val activity = controller.get()
    private val app = activity.application as LauncherApplication
    private val parts = activity.parts

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun logged(text: String) = ShadowLog.getLogsForTag("Launcher").any { it.msg == text }

    @Test
    fun proButtonWithoutProIsRefusedAndItsPurchaseComesBackUnpaid() {
        parts.fab.performClick()
        assertTrue(logged("setting 1/1 refused, reason 2"))
        // The refusal is also stored as the last payload in the events table.
        AnalyticsLogger.store.readableDatabase.rawQuery("SELECT payload FROM events", null).use {
            assertTrue(it.moveToLast())
            assertEquals("setting 1/1 refused, reason 2", it.getString(0))
        }
        assertTrue(parts.purchase.latestEvent is ProgressState)
        // The billing activity gets the intent that the click started. Set up with no answer from
        // the store, it finishes and the purchase ends unpaid.
        val billing = Robolectric.buildActivity(ProxyBillingActivityV2::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        idle()
        assertTrue(billing.isFinishing)
        assertFalse((parts.purchase.latestEvent as FinalState).success)
        assertTrue(logged("purchase not made, code 3"))
        // An unpaid purchase leaves "Get Pro" in the menu.
        assertTrue((parts.toolbar.menu as MenuBuilder).findItem(1).isVisible)
    }

    @Test
    fun purchaseStateTakesOnlyNewerProgressAndKeepsTheEnd() {
        val cell = parts.purchase
        // Progress is taken only with a higher number than the held event: the second event at 4
        // is dropped, so 10 stays, and 5 then replaces it with 60.
        cell.drain(ProgressState(4, 10))
        cell.drain(ProgressState(4, 50))
        assertEquals(10, (cell.latestEvent as ProgressState).percent)
        cell.drain(ProgressState(5, 60))
        assertEquals(60, (cell.latestEvent as ProgressState).percent)
        // Once a final state is held, later progress is dropped, even at a newer number such as 7.
        cell.drain(FinalState(6, true))
        cell.drain(ProgressState(7, 0))
        assertTrue(cell.latestEvent is FinalState)
        // A fresh cell built through its Int constructor. After it takes an event that is neither
        // progress nor final, the next drain finds no matching branch and throws.
        val unknown = parts.purchase.javaClass.getConstructor(Int::class.java).newInstance(12)
        unknown.drain(object : StateEvent(1) {})
        assertThrows(NoWhenBranchMatchedException::class.java) { unknown.drain(ProgressState(2, 0)) }
    }

    @Test
    fun withProTheButtonGoesAndTheMenuDropsGetPro() {
        val menu = parts.toolbar.menu as MenuBuilder
        assertTrue(menu.findItem(1).isVisible)
        app.proStatus.update(SettingsSnapshot(true))
        // Cleared after Pro is turned on, so the empty-log check covers only the click.
        ShadowLog.clear()
        parts.fab.performClick()
        assertEquals(View.GONE, parts.fab.visibility)
        assertTrue(ShadowLog.getLogsForTag("Launcher").isEmpty())
        // A change of the menu's mode updates its providers: Pro hides "Get Pro".
        menu.changeMenuMode()
        assertFalse(menu.findItem(1).isVisible)
    }

    /** Adds pkg's activity "<pkg>.Main" as one the launcher lists. */
    private fun addLaunchable(pkg: String) {
        val component = android.content.ComponentName(pkg, "$pkg.Main")
        shadowOf(app.packageManager).addActivityIfNotPresent(component)
        shadowOf(app.packageManager).addIntentFilterForActivity(component, android.content.IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
    }

    @Test
    fun draggingTheListUpShrinksTheFabToItsCollapsedSizeAndLaysOut() {
        for (i in 0 until 30) addLaunchable("com.example.app$i")
        // Built after the apps are added, so its list holds all 30 and can scroll.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val root = home.window.decorView
        val layout = {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1080, 1920)
        }
        layout()
        home.parts.list.scrollBy(0, 100)
        // Laid out again after the scroll, so the fab's collapsed size and padding are applied.
        layout()
        val fab = home.parts.fab
        assertEquals(fab.collapsedSize to fab.collapsedSize, fab.width to fab.height)
        assertEquals(fab.collapsedPadding, fab.paddingStart)
    }

    @Test
    fun theToolbarItemBuysAndAPaidPurchaseTurnsProOn() {
        assertTrue(parts.toolbar.menu.performIdentifierAction(1, 0))
        // The store answers paid (a test's own call): Pro turns on, the button and the menu item go.
        shadowOf(activity).nextStartedActivity.getParcelableExtra("result_receiver", android.os.ResultReceiver::class.java)!!.send(0, null)
        idle()
        assertTrue(app.proStatus.snapshot().enabled)
        assertTrue((parts.purchase.latestEvent as FinalState).success)
        assertEquals(View.GONE, parts.fab.visibility)
        assertFalse(parts.toolbar.menu.findItem(1).isVisible)
        // The purchase is kept: the next start (Pro off until its purchase load) turns Pro on while the store reports it.
        val services = app.launcherServices
        // The paid purchase must be stored before Pro is turned off, or the restart would find
        // nothing to load.
        assertTrue(idleUntil { runBlocking { services.database.shortcutDao().purchases() }.any { it.sku == ProductRepository.PRO_SKU } })
        app.proStatus.update(SettingsSnapshot(false))
        // The billing client reports the SKU, as the store does for a kept purchase.
        services.billingClient.purchasedSkus += ProductRepository.PRO_SKU
        services.purchases.start(app.scope)
        assertTrue(idleUntil { services.purchases.job.isCompleted })
        assertTrue(app.proStatus.snapshot().enabled)
    }

    @Test
    fun pullingDownAtTheTopStretchesTheListAndOpensSearch() {
        val band = parts.band
        band.scroll.setSize(1)
        parts.list.scrollBy(0, -100)
        // The stretch is half the pull: scrolling 100 px up past the top stretches the list by 50
        // px.
        assertEquals(50f, band.overscroll, 0.01f)
        assertEquals(50f, parts.list.translationY, 0.01f)
        // Scrolling back while stretched only moves the stretch.
        parts.list.scrollBy(0, 40)
        assertEquals(30f, band.overscroll, 0.01f)
        parts.list.scrollBy(0, -100)
        val t = SystemClock.uptimeMillis()
        // A further drag of 300 px in 400 ms opens search on release, unlike the 10 px over 1000
        // ms in the next test.
        band.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10f, 100f, 0))
        band.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_MOVE, 10f, 400f, 0))
        band.scroll.setSize(0)
        // The home screen's own search field comes forward.
        assertTrue(activity.searchField.hasFocus())
        idle()
        // Robolectric's sleep moves the clock on, and 300 ms is enough for the stretch to spring
        // back to 0.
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
        assertFalse(activity.searchField.hasFocus())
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
        // Dismissing slides the line a full width to the right and fades it out. The adapter held
        // only this line, so it ends empty.
        assertTrue(ViewCompat.performAccessibilityAction(line, AccessibilityActionCompat.ACTION_DISMISS.id, null))
        assertEquals(0f, line.alpha)
        assertEquals(line.width.toFloat(), line.translationX)
        assertEquals(0, parts.list.adapter!!.itemCount)
        // A line that comes later sits in place, though it reuses the dismissed line's view.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        addLaunchable("new.app")
        // Pausing and resuming reloads the list, so the new app shows up.
        controller.pause().resume()
        parts.list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        parts.list.layout(0, 0, 1080, 1920)
        // The same view object comes back, so its dismissed translation and alpha must have been
        // reset.
        assertEquals(line, parts.list.getChildAt(0))
        assertEquals(0f, line.translationX)
        assertEquals(1f, line.alpha)
    }

    @Test
    fun optionsPanelOpensSubmenusAndClosesThroughTheDelegate() {
        activity.onKeyUp(KeyEvent.KEYCODE_MENU, null)
        val panel = parts.menuDelegate.panels[0]
        assertTrue(panel.isOpen)
        System.gc() // the menu holds its presenter weakly
        // Item 2 opens a submenu, and the call must still work after the collection above.
        assertTrue(parts.optionsMenu.performItemAction(parts.optionsMenu.findItem(2), 0))
        parts.optionsMenu.close(true)
        assertFalse(panel.isOpen)
    }

    @Test
    fun tappingTheClockRedrawsItInTheActivityScope() {
        // Cleared first, so only a redraw can give the five characters.
        activity.clockText.text = ""
        activity.clock.performClick()
        idle()
        assertEquals(5, activity.clockText.text.length)
    }

    @Test
    fun uncaughtCrashesAreRecorded() {
        Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), IllegalStateException("boom"))
        // The record ends with the exception's own text.
        assertTrue(app.crashes.records.any { it.endsWith("java.lang.IllegalStateException: boom") })
    }

    @Test
    fun profileInstallRequestIsAnsweredWithTheInstallerResult() {
        // -100 is not a result code, so if it stays, the final receiver never ran.
        var code = -100
        val result = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                code = resultCode
            }
        }
        val intent = Intent(ProfileInstallReceiver.ACTION_INSTALL_PROFILE).setPackage(app.packageName)
        // The broadcast starts as RESULT_CANCELED, so any other code shows that the install
        // receiver set its own.
        app.sendOrderedBroadcast(intent, null, result, null, Activity.RESULT_CANCELED, null, null)
        idle()
        assertNotEquals(-100, code)
        assertNotEquals(Activity.RESULT_CANCELED, code)
    }

    @Test
    fun consentAndTheHomeScreenRegistrationAreKeptByTheApp() {
        // Two purposes are set from out-of-range codes, yet only one digit of the string changes.
        assertEquals("10300", app.consent.toString())
        app.consent.setConsentFromCode(ConsentPurpose.AD_STORAGE, 99)
        app.consent.setConsentFromCode(ConsentPurpose.AD_USER_DATA, -30)
        assertEquals("10370", app.consent.toString())
        assertEquals(ParseState.UNINITIALIZED, app.analyticsChoice)
        // The default preference file name that PreferenceManager uses.
        val settings = app.getSharedPreferences(app.packageName + "_preferences", Context.MODE_PRIVATE)
        settings.edit().putString("analytics_consent", "1").commit()
        assertEquals(ParseState.GRANTED, app.analyticsChoice)
        // The choice is read afresh on each access. "10" reads as uninitialized, just as before
        // any choice was made.
        settings.edit().putString("analytics_consent", "10").commit()
        assertEquals(ParseState.UNINITIALIZED, app.analyticsChoice)
        assertEquals("home", ((app.screens.registrations().last().owner as app.support.TaggedWrapper).value as app.support.Source).name)
    }
}
