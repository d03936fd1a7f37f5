package dralalio.launcher.purchase

import android.os.Looper
import android.view.View
import dralalio.launcher.LauncherApplication
import dralalio.launcher.purchase.ui.PurchaseProActivity
import dralalio.launcher.ui.HomeActivity
import kotlinx.coroutines.runBlocking
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.PricingServer

@RunWith(RobolectricTestRunner::class)
class ProOfferTest {
    private val app = RuntimeEnvironment.getApplication() as LauncherApplication

    /**
     * The default locale is set before the screen is built so the prices format for it. The loop
     * waits up to 200 x 20 ms = 4 s for the plans to appear.
     */
    private fun plansShown(locale: Locale): String {
        Locale.setDefault(locale)
        val screen = Robolectric.buildActivity(PurchaseProActivity::class.java).setup().get()
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (screen.plansView.visibility == View.VISIBLE) break
            Thread.sleep(20)
        }
        return screen.plansView.text.toString()
    }

    /** Caches a Pro purchase, lets the store report the given products, and gives whether the cache keeps it and Pro is on. */
    private fun startWithCachedPro(vararg owned: String): List<Boolean> {
        // The cached purchase goes straight into the table, so only the start-up check decides
        // whether it stays.
        app.launcherServices.database.openHelper.writableDatabase
            .execSQL("INSERT INTO Purchase VALUES ('token', ?, 1, 'order', NULL, 0)", arrayOf(ProductRepository.PRO_SKU))
        app.launcherServices.billingClient.purchasedSkus += owned
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        // Waits for the start-up purchase check to finish before the cache and Pro status are
        // read.
        runBlocking { app.launcherServices.purchases.job.join() }
        return listOf(runBlocking { app.launcherServices.database.shortcutDao().purchases() }.isNotEmpty(), app.proStatus.snapshot().enabled)
    }

    @Test
    fun aCachedPurchaseTheStoreDoesNotReportIsClearedAtStartAndProStaysOff() = assertEquals(listOf(false, false), startWithCachedPro())

    @Test
    fun aCachedPurchaseTheStoreReportsTurnsProOnAtStart() = assertEquals(listOf(true, true), startWithCachedPro(ProductRepository.PRO_SKU))

    @Test
    fun theOfferShowsThePlansPricedByTheBackendInTheUsersCurrency() {
        PricingServer().use { server ->
            app.preferences.edit().putString("backend_url", server.url()).commit()
            assertEquals("monthly: $3.29\nyearly: $21.99", plansShown(Locale.US))
            // Same backend, another locale: the plans come priced in pounds, with amounts of their
            // own.
            assertEquals("monthly: £2.54\nyearly: £16.99", plansShown(Locale.UK))
        }
    }
}
