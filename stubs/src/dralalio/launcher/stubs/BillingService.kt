// Stand-in for Play Billing's product details (not on Maven Central): it gives the products the
// app lists, with their prices. Buying goes through the purchase-flow stand-in
// (ProxyBillingActivityV2), which never sells anything.
package dralalio.launcher.stubs

class BillingService(private val products: Map<String, Product>) {
    data class Product(val sku: String, val priceMicros: Long, val currency: String)

    fun queryProduct(sku: String): Product = products[sku] ?: throw IllegalArgumentException("Unknown product $sku")
}
