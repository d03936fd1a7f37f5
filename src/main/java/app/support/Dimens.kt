package app.support

import android.content.Context

/** Dimension resources in px. */
object Dimens {
    /**
     * Rounded to whole pixels, and at least 1 for any nonzero dimension.
     */
    @JvmStatic
    fun getPixelSize(context: Context, resId: Int) = context.resources.getDimensionPixelSize(resId)
}
