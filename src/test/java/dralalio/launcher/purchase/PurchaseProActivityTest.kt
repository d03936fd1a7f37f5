package dralalio.launcher.purchase

import android.os.Looper
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import app.support.SettingsSnapshot
import com.android.billingclient.api.ProxyBillingActivityV2
import dralalio.launcher.LauncherApplication
import dralalio.launcher.R
import dralalio.launcher.purchase.ui.PurchaseProActivity
import dralalio.launcher.ui.SettingsPanelActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PurchaseProActivityTest {
    private val app = RuntimeEnvironment.getApplication() as LauncherApplication

    /** Opens the Pro screen from the settings panel's Pro row and waits for the store's price, which it gives in bold. */
    private fun openProScreen(): Pair<ActivityController<PurchaseProActivity>, String> {
        val panel = Robolectric.buildActivity(SettingsPanelActivity::class.java).setup().get()
        panel.requireViewById<View>(R.id.launcher_pro).performClick()
        val opened = shadowOf(panel).nextStartedActivity
        assertEquals(PurchaseProActivity::class.java.name, opened.component!!.className)
        val controller = Robolectric.buildActivity(PurchaseProActivity::class.java, opened).setup()
        val screen = controller.get()
        // The price comes from the store on a background thread.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            // The loop ends once the status text holds spans, that is once the offer is set. After
            // 4 s the cast below fails instead.
            if (screen.statusView.text is Spanned) break
            Thread.sleep(20)
        }
        assertEquals(View.GONE, screen.placeholderView.visibility)
        val offer = screen.statusView.text as Spanned
        // The offer holds exactly one bold span, and it covers the price.
        val bold = offer.getSpans(0, offer.length, StyleSpan::class.java).single()
        return controller to offer.substring(offer.getSpanStart(bold), offer.getSpanEnd(bold))
    }

    @Test
    @Config(qualifiers = "ja-rJP")
    fun aPriceKeepsItsCurrencysCentsWhereTheDevicesCurrencyHasNone() = assertEquals("€2.99", openProScreen().second)

    @Test
    fun screenFollowsThePurchaseState() {
        val (controller, price) = openProScreen()
        val screen = controller.get()
        assertEquals("€2.99", price)
        // The store's purchase flow sells nothing: Pro stays locked.
        screen.buyButton.performClick()
        // Starting the store's proxy activity runs the purchase flow. Pausing and resuming makes
        // the screen read the state again.
        Robolectric.buildActivity(ProxyBillingActivityV2::class.java, shadowOf(screen).nextStartedActivity).create()
        controller.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, screen.buyButton.visibility)

        // Pro is turned on through its status directly, not through the store.
        app.proStatus.update(SettingsSnapshot(true))
        controller.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Launcher Pro is unlocked", screen.statusView.text.toString())
        assertEquals(View.GONE, screen.buyButton.visibility)
        // Each resume logs the state after the screen it shows, in this order.
        assertEquals(listOf("offer_shown", "state NotPurchased", "pro_status_shown", "state Purchased"), screen.tracker.events)
    }
}
