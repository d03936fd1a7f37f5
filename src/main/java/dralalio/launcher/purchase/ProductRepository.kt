package dralalio.launcher.purchase

import dralalio.launcher.stubs.BillingService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The Pro product as the store sells it. */
class ProductRepository(val billing: BillingService) {
    /**
     * The store query runs on the IO dispatcher, so this may be called from the main thread.
     */
    suspend fun product(): BillingService.Product = withContext(Dispatchers.IO) { billing.queryProduct(PRO_SKU) }

    companion object {
        const val PRO_SKU = "dralalio.launcher.pro"
    }
}
