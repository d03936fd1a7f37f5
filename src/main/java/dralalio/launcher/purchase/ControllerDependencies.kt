package dralalio.launcher.purchase

/** What a purchase-screen controller needs. */
class ControllerDependencies(
    val repository: ProductRepository,
    val formatter: PriceFormatter,
    val tracker: PurchaseTracker,
)
