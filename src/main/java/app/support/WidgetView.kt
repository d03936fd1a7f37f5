package app.support

import android.util.TypedValue
import android.widget.TextView

/** A widget's view: a text view built for one view type. */
class WidgetView(val viewType: Int, val view: TextView) {
    /**
     * Sets both text and size, so a reused view keeps nothing from its last widget.
     */
    fun setText(text: StyledText) {
        view.text = text.text
        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, text.size)
    }

    /**
     * Only the content is kept, as the view's tag; the layout is applied in applyLayout.
     */
    fun bind(content: Any?, layout: WidgetLayout) {
        view.tag = content
    }

    fun applyLayout(layout: WidgetLayout, renderer: WidgetRenderer) {
        view.gravity = layout.gravity
    }
}
