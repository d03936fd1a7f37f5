package dralalio.launcher.purchase.ui

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.support.ButtonState
import app.support.PurchaseController
import app.support.PurchaseState
import app.support.refreshState
import dralalio.launcher.LauncherApplication
import dralalio.launcher.R
import dralalio.launcher.purchase.ControllerDependencies
import dralalio.launcher.purchase.PriceFormatter
import dralalio.launcher.purchase.PurchaseManager
import dralalio.launcher.purchase.PurchaseTracker
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

/** The Pro purchase screen: the offer while Pro is not bought, the Pro status once it is. */
class PurchaseProActivity : Activity() {
    val scope = MainScope()
    val stateMutex = Mutex()
    lateinit var purchaseManager: PurchaseManager
    var lastPurchaseState: PurchaseState? = null
    var stateJob: Job? = null
    var buttonState = ButtonState.NONE
    lateinit var placeholderView: View
    lateinit var statusView: TextView
    lateinit var plansView: TextView
    lateinit var buyButton: Button
    var purchaseController: PurchaseController? = null
    val tracker = PurchaseTracker()
    val offerDependencies = lazy { dependencies() }
    val proDependencies = lazy { dependencies() }

    private fun dependencies() =
        ControllerDependencies((application as LauncherApplication).productRepository, PriceFormatter(), tracker)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_purchase_pro)
        placeholderView = requireViewById(R.id.purchase_placeholder)
        statusView = requireViewById(R.id.purchase_status)
        plansView = requireViewById(R.id.purchase_plans)
        buyButton = requireViewById(R.id.purchase_buy)
        purchaseManager = (application as LauncherApplication).purchaseManager
        // Each purchase state the store reports refreshes the screen.
        scope.launch { purchaseManager.updates.collect { refreshState() } }
    }

    override fun onResume() {
        super.onResume()
        purchaseManager.refresh()
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    companion object {
        /** Records the state shown; made under the screen's lock, started after it. */
        fun createStateJob(activity: PurchaseProActivity, state: PurchaseState): Job =
            activity.scope.launch(start = CoroutineStart.LAZY) { activity.tracker.track("state ${state.javaClass.simpleName}") }
    }
}
