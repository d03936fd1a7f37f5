package dralalio.launcher.backend.purchase.stripe.model

import kotlinx.serialization.Serializable

/** Asks the backend for the prices of the pro plans in a currency, for a country. */
@Serializable
class PricingOverviewRequest(val currency: String, val country: String)
