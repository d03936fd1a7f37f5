package app.support

import android.content.Context
import android.graphics.drawable.Drawable

/**
 * The icon of a settings row (null: none). A merged suspend block of two arguments stands under
 * this name too: dispatch runs it, with its continuation last.
 */
interface PreferenceIcon {
    /**
     * Null by default, so rows with no icon need not override it.
     */
    fun load(context: Context): Drawable? = null

    /**
     * Only the merged block overrides this; on any other icon it throws.
     */
    fun dispatch(first: Any?, second: Any?, continuation: Any?): Any? =
        throw UnsupportedOperationException("Not a block of two arguments")
}
