package app.support

/** The app's own record of a purchase (a row of the Purchase table). */
data class Purchase(val purchaseToken: String, val sku: String, val purchaseTime: Long, val orderId: String, val jwt: String?, val flags: Int)
