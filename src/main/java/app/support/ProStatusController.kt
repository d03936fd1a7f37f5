package app.support

import android.view.View
import dralalio.launcher.R
import dralalio.launcher.purchase.PriceFormatter
import dralalio.launcher.purchase.ProductRepository
import dralalio.launcher.purchase.PurchaseTracker
import dralalio.launcher.purchase.ui.PurchaseProActivity

/** The Pro status: bought once, or a running subscription. */
class ProStatusController(
    private val activity: PurchaseProActivity,
    private val subscription: Boolean,
    private val repository: ProductRepository,
    private val formatter: PriceFormatter,
    private val tracker: PurchaseTracker,
) : PurchaseController {
    override fun show() {
        activity.statusView.setText(if (subscription) R.string.purchase_pro_subscribed else R.string.purchase_pro_unlocked)
        activity.statusView.visibility = View.VISIBLE
    }

    override fun start() {
        // Distinct event names keep subscription and one-time views apart in tracking.
        tracker.track(if (subscription) "pro_subscription_shown" else "pro_status_shown")
    }

    /**
     * Nothing runs in this state, so there is nothing to cancel.
     */
    override fun cancel() {}

    override fun dismiss() {
        // GONE, not INVISIBLE, so the status frees its space.
        activity.statusView.visibility = View.GONE
    }
}
