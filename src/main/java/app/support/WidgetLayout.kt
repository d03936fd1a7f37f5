package app.support

import android.view.Gravity

/** How a widget lays its text out; the view type tells apart views that can't be reused for it. */
class WidgetLayout(private val type: Int, val gravity: Int = Gravity.CENTER) {
    /**
     * Layouts with equal type share pooled views; gravity may still differ.
     */
    fun viewType(): Int = type
}
