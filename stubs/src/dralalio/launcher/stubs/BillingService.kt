// Stand-in for Play Billing's product details (not on Maven Central): it gives the products the
// app lists, with their prices (its own catalogue: Launcher Pro). Buying goes through the purchase-flow stand-in
// (ProxyBillingActivityV2), which never sells anything.
package dralalio.launcher.stubs

class BillingService(private val products: Map<String, Product> = CATALOGUE) {
    data class Product(val sku: String, val priceMicros: Long, val currency: String)

    companion object {
        val CATALOGUE = listOf(Product("dralalio.launcher.pro", 2_990_000L, "EUR")).associateBy { it.sku }
    }

    /**
     * Unknown SKUs throw, unlike Play Billing.
     */
    fun queryProduct(sku: String): Product = products[sku] ?: throw IllegalArgumentException("Unknown product $sku")
}
