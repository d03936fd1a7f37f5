package app.support

/** Pro is not bought (or billing could not tell). */
object NotPurchased : PurchaseState
