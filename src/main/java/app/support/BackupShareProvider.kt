package app.support

import android.content.Context

/** What the backup share and upload actions start their chooser from. */
open class BackupShareProvider(@JvmField val context: Context) {
    /** Where the backups come from (the provider picked). */
    @JvmField var backupSource: Any? = null
}
