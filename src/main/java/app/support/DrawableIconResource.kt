package app.support

import android.content.Context

/** An icon from a drawable resource. */
class DrawableIconResource(val res: Int, val tint: Any?) : PreferenceIcon {
    /**
     * Throws Resources.NotFoundException when res is not a drawable id.
     */
    override fun load(context: Context) = context.getDrawable(res)
}
