package dralalio.launcher.purchase

import app.support.NotPurchased
import app.support.PurchaseState
import app.support.Purchased
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The Pro purchase state, read from the store; Pro is unlocked only by a purchase the store reports. */
class PurchaseManager(private val repository: ProductRepository) {
    private val states = MutableStateFlow<PurchaseState>(NotPurchased)
    val updates: StateFlow<PurchaseState> get() = states
    val state: PurchaseState get() = states.value

    /** Asks the store again. */
    fun refresh() {
        states.value = if (repository.isPurchased()) Purchased else NotPurchased
    }
}
