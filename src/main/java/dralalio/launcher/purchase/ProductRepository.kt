package dralalio.launcher.purchase

import android.app.Activity
import dralalio.launcher.stubs.BillingService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The Pro product as the store sells it, and whether it has been bought. */
class ProductRepository(val billing: BillingService) {
    suspend fun product(): BillingService.Product = withContext(Dispatchers.IO) { billing.queryProduct(PRO_SKU) }

    fun isPurchased(): Boolean = PRO_SKU in billing.queryPurchases()

    fun launchPurchase(activity: Activity) = billing.launchPurchaseFlow(activity, PRO_SKU)

    companion object {
        const val PRO_SKU = "dralalio.launcher.pro"
    }
}
