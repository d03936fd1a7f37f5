package app.support

import android.text.style.ClickableSpan
import android.view.View

/** A link in text that runs [action] when tapped. */
class ActionSpan(private val action: Runnable) : ClickableSpan() {
    override fun onClick(widget: View) = action.run()
}
