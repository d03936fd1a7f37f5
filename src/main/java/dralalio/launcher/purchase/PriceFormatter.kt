package dralalio.launcher.purchase

import java.text.NumberFormat
import java.util.Currency

/** Writes a store price (in micros) in its currency, with the currency's own fraction digits. */
class PriceFormatter {
    fun format(priceMicros: Long, currency: String): String =
        NumberFormat.getCurrencyInstance().apply {
            this.currency = Currency.getInstance(currency)
            minimumFractionDigits = this.currency!!.defaultFractionDigits
            maximumFractionDigits = this.currency!!.defaultFractionDigits
        }.format(priceMicros / 1_000_000.0)
}
