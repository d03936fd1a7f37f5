package app.support

import android.content.Context

/** Opens a web page: HelpLinks under the name the terms screen calls. */
object Browser {
    /**
     * The same as HelpLinks.open, reachable from Java as a static method.
     */
    @JvmStatic
    fun openUrl(context: Context, url: String) = HelpLinks.open(context, url)
}
