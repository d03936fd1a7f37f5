package app.support

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * NEW_TASK lets a non-activity context start the browser; with no browser this throws
 * ActivityNotFoundException.
 */
object HelpLinks {
    /** Opens a help article in the browser. */
    @JvmStatic
    fun open(context: Context, url: String) =
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
