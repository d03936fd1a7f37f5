package app.support

import android.content.Context

/** Shows what a running work item is doing, in the foreground. */
class RenderTarget {
    var shown: String? = null
        private set

    fun setForeground(context: Context, info: String) {
        // Only records the text; context is not used.
        shown = info
    }
}
