package app.support

import android.view.View
import android.widget.TextView
import dralalio.launcher.R

/** Binds a content card's texts and accent into its view, then brings it in. */
class ProviderScope(
    binding: BindingScope, view: View, scope: ViewScope, animator: CardAnimator, instant: Boolean, completion: Any?,
    header: CharSequence?, body: CharSequence?, cover: Any?, accent: Int, footer: CharSequence?,
) {
    init {
        view.findViewById<TextView>(R.id.header_text_view)?.text = header
        // Body and footer join with a newline; a null part is left out, and both null gives empty
        // text.
        view.findViewById<TextView>(R.id.content_text_view)?.text = listOfNotNull(body, footer).joinToString("\n")
        view.setBackgroundColor(accent)
        if (!instant) animator.animateIn(view)
    }
}
