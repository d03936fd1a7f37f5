package app.support

import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import dralalio.launcher.LauncherApplication
import dralalio.launcher.R
import dralalio.launcher.backend.purchase.stripe.model.PricingOverviewRequest
import java.util.Currency
import java.util.Locale
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import dralalio.launcher.purchase.PriceFormatter
import dralalio.launcher.purchase.ProductRepository
import dralalio.launcher.purchase.PurchaseTracker
import dralalio.launcher.purchase.ui.PurchaseProActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** The offer: Pro and its price from the store, the plans' prices from the backend, with a buy button. */
class OfferController(
    private val activity: PurchaseProActivity,
    private val repository: ProductRepository,
    private val formatter: PriceFormatter,
    private val tracker: PurchaseTracker,
) : PurchaseController {
    /**
     * Only the last start's job is kept, so cancel stops just that one.
     */
    private var job: Job? = null

    override fun show() {
        activity.statusView.setText(R.string.purchase_pro_offer)
        activity.statusView.visibility = View.VISIBLE
        activity.buyButton.visibility = View.VISIBLE
        // The click hands the activity to the purchase manager to run the store's purchase flow.
        activity.buyButton.setOnClickListener { activity.purchaseManager.launchPurchase(activity) }
    }

    override fun start() {
        tracker.track("offer_shown")
        // Runs on the activity's scope, so it also ends when that scope does.
        job = activity.scope.launch {
            val product = repository.product()
            val price = formatter.format(product.priceMicros, product.currency)
            val text = activity.getString(R.string.purchase_pro_price, price)
            // The price stands out in bold.
            val range = IndexRange("price", text.indexOf(price), text.indexOf(price) + price.length)
            activity.statusView.text =
                SpannableString(text).apply { setSpan(StyleSpan(Typeface.BOLD), range.startIndex, range.endIndex, 0) }
            // The plans' prices in the user's currency, as the backend gives them (in cents).
            val locale = Locale.getDefault()
            val currency = Currency.getInstance(locale).currencyCode
            // Any failure of the request leaves the plans view hidden, with the price text already
            // shown.
            val overview = runCatching {
                (activity.application as LauncherApplication).pricingOverview(PricingOverviewRequest(currency, locale.country))
            }.getOrNull() ?: return@launch
            // Cents times 10,000 gives micros, the unit the formatter takes: 499 cents is
            // 4,990,000 micros, 4.99. The overview must hold "plans" as an object of whole
            // numbers.
            activity.plansView.text = overview.getValue("plans").jsonObject.entries.joinToString("\n") { (plan, cents) ->
                activity.getString(R.string.purchase_pro_plan, plan, formatter.format(cents.jsonPrimitive.long * 10_000, currency))
            }
            activity.plansView.visibility = View.VISIBLE
        }
    }

    override fun cancel() {
        // Cancels only the loading; views already set stay as they are.
        job?.cancel()
    }

    override fun dismiss() {
        // Clearing the listener drops the lambda that holds the activity.
        activity.buyButton.visibility = View.GONE
        activity.buyButton.setOnClickListener(null)
    }
}
