package app.support

/** The app's billing state: its connection to the store. */
class BillingState(@JvmField val client: PlayBillingClient)
