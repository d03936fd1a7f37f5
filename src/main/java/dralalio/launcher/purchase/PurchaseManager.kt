package dralalio.launcher.purchase

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ResultReceiver
import android.util.Log
import app.support.NotPurchased
import app.support.Purchase
import app.support.PurchaseState
import app.support.Purchased
import app.support.SettingsSnapshot
import app.support.SettingsSnapshotHolder
import com.android.billingclient.api.ProxyBillingActivityV2
import dralalio.launcher.LauncherApplication
import java.util.UUID
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The Pro purchase state, from the app's Pro status: Pro only once a purchase is confirmed. */
class PurchaseManager(private val proStatus: SettingsSnapshotHolder) {
    private val states = MutableStateFlow<PurchaseState>(NotPurchased)
    val updates: StateFlow<PurchaseState> get() = states
    val state: PurchaseState get() = states.value

    /** Reads the Pro status again. */
    fun refresh() {
        states.value = if (proStatus.snapshot().enabled) Purchased else NotPurchased
    }

    /** Starts the store's purchase flow; only a confirmed purchase (code 0) turns Pro on. The caller hears each result after. */
    fun launchPurchase(activity: Activity, onResult: (Int, Bundle?) -> Unit = { _, _ -> }) {
        val receiver =
            object : ResultReceiver(Handler(Looper.getMainLooper())) {
                override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
                    if (resultCode == 0) {
                        proStatus.update(SettingsSnapshot(true))
                        refresh()
                        // The Purchase table keeps it for the next start; the result carries no purchase details, so the row's token is its own.
                        val app = activity.application as LauncherApplication
                        val purchase = Purchase(UUID.randomUUID().toString(), ProductRepository.PRO_SKU, System.currentTimeMillis(), "", null, 0)
                        app.scope.launch { app.launcherServices.database.shortcutDao().addPurchase(purchase) }
                    } else {
                        Log.i("Launcher", "purchase not made, code $resultCode")
                    }
                    onResult(resultCode, resultData)
                }
            }
        activity.startActivity(Intent(activity, ProxyBillingActivityV2::class.java).putExtra("result_receiver", receiver))
    }
}
