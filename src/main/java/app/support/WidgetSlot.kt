package app.support

import android.view.ViewGroup

/** A place on the home screen that shows one widget, drawn by its renderer. */
class WidgetSlot(val container: ViewGroup, val slotType: Int, var renderer: WidgetRenderer) {
    var widget: WidgetView? = null

    companion object {
        /** Draws the slot's widget in the theme's colours, scaled. */
        fun applyTheme(slot: WidgetSlot, theme: WidgetTheme, scale: Float) {
            // A slot without a widget is left as it is. The same factor on both axes keeps the
            // text's proportions; 1.0 leaves the size unchanged.
            val view = slot.widget?.view ?: return
            view.setTextColor(theme.textColor)
            view.scaleX = scale
            view.scaleY = scale
        }
    }
}
