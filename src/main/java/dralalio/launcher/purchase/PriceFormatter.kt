package dralalio.launcher.purchase

import java.text.NumberFormat
import java.util.Currency

/** Writes a store price (in micros) in its currency, with the currency's own fraction digits. */
class PriceFormatter {
    /**
     * For example, 1_990_000 micros in "USD" gives 1.99, formatted in the default locale.
     * getInstance throws IllegalArgumentException on an unknown currency code.
     */
    fun format(priceMicros: Long, currency: String): String =
        Currency.getInstance(currency).let { money ->
            NumberFormat.getCurrencyInstance().apply {
                this.currency = money
                minimumFractionDigits = money.defaultFractionDigits
                maximumFractionDigits = money.defaultFractionDigits
            }.format(priceMicros / 1_000_000.0)
        }
}
