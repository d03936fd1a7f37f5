package app.support

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens [url] in the browser (index 7 of the app's small context actions). */
class ContextAction(@JvmField val index: Int, private val context: Context, private val url: String) : Runnable {
    override fun run() {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
