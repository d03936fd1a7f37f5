package app.support

import android.view.View

/** Sets a view's padding: start, end, top, bottom. */
object ViewSpacing {
    /**
     * Arguments come as start, end, top, bottom, but setPaddingRelative takes start, top, end,
     * bottom. In right-to-left layouts, start is the right side.
     */
    @JvmStatic
    fun applyPadding(view: View, start: Int, end: Int, top: Int, bottom: Int) = view.setPaddingRelative(start, top, end, bottom)
}
