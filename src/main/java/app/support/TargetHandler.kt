package app.support

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens a link. */
class TargetHandler(private val context: Context, private val url: String, val extra: Any?) : () -> Unit {
    /**
     * Throws ActivityNotFoundException when no app can open the URL.
     */
    override fun invoke() = context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
