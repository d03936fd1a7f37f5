package dralalio.launcher.purchase

import java.text.NumberFormat
import java.util.Currency

/** Writes a store price (in micros) in its currency. */
class PriceFormatter {
    fun format(priceMicros: Long, currency: String): String =
        NumberFormat.getCurrencyInstance().apply { this.currency = Currency.getInstance(currency) }
            .format(priceMicros / 1_000_000.0)
}
