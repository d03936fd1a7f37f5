package app.support

import android.content.Context

/** Opens [url] in the browser (index 7 of the app's small context actions). */
class ContextAction(@JvmField val index: Int, private val context: Context, private val url: String) : Runnable {
    override fun run() = HelpLinks.open(context, url)
}
