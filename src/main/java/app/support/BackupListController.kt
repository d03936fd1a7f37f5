package app.support

import android.content.Context

/** The list of backups, whose entries expand one at a time. */
class BackupListController(@JvmField val context: Context, @JvmField val entries: BackupEntries) {
    /**
     * Each controller makes its own animator, never replaced after construction.
     */
    @JvmField val layoutAnimator: Any = DefaultLayoutAnimator()
}
