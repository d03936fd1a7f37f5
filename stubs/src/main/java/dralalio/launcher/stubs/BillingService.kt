// Stand-in for Google Play Billing (the store), which this build cannot reach: it sells the
// products the app lists and answers "not bought" — a purchase flow ends unpaid, and only a
// test's own call (recordPurchaseForTest) can record a purchase.
package dralalio.launcher.stubs

import android.app.Activity

class BillingService(private val products: Map<String, Product>) {
    data class Product(val sku: String, val priceMicros: Long, val currency: String)

    private val purchased = HashSet<String>()

    fun queryProduct(sku: String): Product = products[sku] ?: throw IllegalArgumentException("Unknown product $sku")

    fun queryPurchases(): Set<String> = synchronized(purchased) { purchased.toSet() }

    /** No store here: the flow ends as cancelled by the user, and nothing is bought. */
    fun launchPurchaseFlow(activity: Activity, sku: String): Int {
        queryProduct(sku)
        return RESULT_USER_CANCELED
    }

    /** For tests only: the store reports sku as bought. */
    fun recordPurchaseForTest(sku: String) {
        synchronized(purchased) { purchased += sku }
    }

    companion object {
        const val RESULT_USER_CANCELED = 1
    }
}
