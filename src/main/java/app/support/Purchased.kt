package app.support

/** Pro is bought. */
object Purchased : PurchaseState
