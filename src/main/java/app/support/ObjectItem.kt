package app.support

import android.graphics.drawable.Drawable
import android.view.ContextThemeWrapper

/** An item of the home screen's carousel: a label, and an icon drawn for the theme. */
class ObjectItem(val label: String, private val icon: (ContextThemeWrapper) -> Drawable?) {
    /**
     * The lambda runs on every call; nothing is cached here.
     */
    fun loadIcon(context: ContextThemeWrapper): Drawable? = icon(context)
}
