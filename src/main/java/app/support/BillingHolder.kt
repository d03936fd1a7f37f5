package app.support

/** Holds the app's billing state. */
class BillingHolder(@JvmField val billingState: Any)
