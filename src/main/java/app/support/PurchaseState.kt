package app.support

/** Whether Pro has been bought, as the billing service reports it. */
sealed interface PurchaseState
