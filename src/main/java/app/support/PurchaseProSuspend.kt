/*
 * Filters pending apps from a repository and, as a PurchaseProActivity extension, syncs the screen
 * to the purchase manager's state. refreshState compares states and swaps the controller under
 * stateMutex, then starts the replacement stateJob after unlocking.
 */
package app.support

import android.view.View
import dralalio.launcher.purchase.ui.PurchaseProActivity

suspend fun collectPending(source: AppSource): List<LoadRequest> {
    var result = ArrayList<LoadRequest>()
    (source.repository as AppRepository).fetchApps().forEach {
        // Keeps only apps that are not ready and whose category check answers CATEGORY; an empty
        // fetch yields an empty list.
        if (!it.isReady() && source.checkCategory(it) == CheckResult.CATEGORY) {
            result.add(it)
        }
    }
    return result
}

suspend fun PurchaseProActivity.refreshState() {
    stateMutex.lock()
    try {
        val purchaseState = purchaseManager.state
        if (lastPurchaseState != purchaseState) {
            lastPurchaseState = purchaseState
            // Waits for the previous state job to finish before a new one replaces it.
            stateJob?.join()
            val state = if (purchaseState == Purchased) ButtonState.UNLOCKED else ButtonState.LOCKED
            if (buttonState != state) {
                placeholderView.visibility = if (state == ButtonState.NONE) View.VISIBLE else View.GONE
                buttonState = state
                // The outgoing controller is cancelled and dismissed before its replacement is
                // built and shown.
                purchaseController?.cancel()
                purchaseController?.dismiss()
                // One controller per button state, picked by the state's declaration order
                val controller = when (state.ordinal) {
                    0 -> null
                    1 -> {
                        val dependencies = offerDependencies.value
                        OfferController(this, dependencies.repository, dependencies.formatter, dependencies.tracker)
                    }
                    2 -> {
                        val dependencies = proDependencies.value
                        ProStatusController(this, false, dependencies.repository, dependencies.formatter, dependencies.tracker)
                    }
                    3 -> {
                        val dependencies = proDependencies.value
                        ProStatusController(this, true, dependencies.repository, dependencies.formatter, dependencies.tracker)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                purchaseController = controller
                controller?.show()
                purchaseController?.start()
            }
            stateJob = PurchaseProActivity.createStateJob(this, purchaseState)
        }
    } finally {
        stateMutex.unlock()
    }

    // Runs outside the lock; if the state was unchanged this targets the existing job, and
    // starting an already-started job does nothing.
    stateJob?.start()
}
