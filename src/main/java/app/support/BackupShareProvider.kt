package app.support

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.IntentSender
import org.koin.core.context.GlobalContext

/** What the backup share and upload actions start their chooser from. */
open class BackupShareProvider(@JvmField val context: Context) {
    /** Where the backups come from (the provider picked). */
    @JvmField var backupSource: Any? = null

    /** Where the upload chooser reports the cloud app picked: it becomes the backups' provider (LauncherHost.pickProvider). */
    fun pickedSender(): IntentSender {
        // The application context outlives the activity, so the receiver stays until a pick
        // arrives.
        val app = context.applicationContext
        val action = context.packageName + ".PROVIDER_PICKED"
        // One chooser is open at a time: an earlier one that was cancelled stops listening.
        listening?.let { (owner, receiver) -> runCatching { owner.unregisterReceiver(receiver) } }
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(receiver: Context, intent: Intent) {
                // Unregistered on the first pick, so each chooser is handled once.
                app.unregisterReceiver(this)
                listening = null
                backupSource = intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName::class.java)
                GlobalContext.get().get<LauncherHost>().pickProvider(this@BackupShareProvider)
            }
        }
        app.registerReceiver(receiver, IntentFilter(action), Context.RECEIVER_NOT_EXPORTED)
        listening = app to receiver
        // FLAG_MUTABLE lets the chooser add the chosen component; UPDATE_CURRENT with request code
        // 0 reuses one PendingIntent.
        return PendingIntent.getBroadcast(context, 0, Intent(action).setPackage(context.packageName), PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT).intentSender
    }

    private companion object {
        /**
         * Shared by all instances, so a chooser opened from any provider replaces the previous
         * listener.
         */
        var listening: Pair<Context, BroadcastReceiver>? = null
    }
}
