package app.support

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable

/**
 * setAlpha multiplies the color's own alpha: opaque black at 128 draws about half transparent.
 */
object Backgrounds {
    /** A plain scrim of color at alpha (0-255). */
    fun scrim(color: Int, alpha: Int): Drawable = ColorDrawable(color).apply { this.alpha = alpha }
}
