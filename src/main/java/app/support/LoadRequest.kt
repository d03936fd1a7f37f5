package app.support

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle

/**
 * An app of the launcher's list, waiting to be loaded until its entry is ready; also asks for that
 * app's items or shortcuts (of the user entry.userId). Made with a
 * context, it also opens app entries from that context.
 */
open class LoadRequest @JvmOverloads constructor(val entry: AppEntry, val context: Context? = null) {
    /** The entry the request is for; its key names it in caches. */
    val target: AppEntry get() = entry

    /** What was loaded for the entry (its label, for a widget backup's items). */
    @JvmField var value: Any? = null

    /** Entries flagged 2 wait for their storage (see CheckAppsChangedTask). */
    fun isReady(): Boolean = (entry.flags and 2) == 0

    /** Starts the entry's activity from sourceBounds with options; false when no app handles it. */
    fun open(entry: AppEntry, sourceBounds: Rect?, options: Bundle?): Boolean {
        // Copied so the flag and bounds below leave the entry's own intent untouched; with no
        // intent, MAIN on package and class is used.
        val intent = entry.intent?.let { Intent(it) }
            ?: Intent(Intent.ACTION_MAIN).setClassName(entry.packageName, entry.className)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.sourceBounds = sourceBounds
        return try {
            // Throws when made without a context; only ActivityNotFoundException becomes false,
            // other failures propagate.
            context!!.startActivity(intent, options)
            true
        } catch (e: ActivityNotFoundException) {
            Logger.error("No app opens $intent")
            false
        }
    }
}
