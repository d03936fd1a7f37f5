package app.support

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

/** Draws app icons in the icon styles (merged lambda case 2 picks one by index). */
class IconRenderer(val context: Context) {
    /** An icon shape: the drawable is drawn clipped to it, at the options' size (default 48dp). */
    enum class Style(private val corner: Float) {
        SQUARE(0f), ROUNDED(0.25f), CIRCLE(0.5f);

        fun render(context: Context, drawable: Drawable?, options: IconOptions?): Drawable? {
            drawable ?: return null
            val size = options?.size ?: (48 * context.resources.displayMetrics.density).toInt()
            val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            // corner is a fraction of the side: a 96 px icon gets radius 24 at ROUNDED, and
            // CIRCLE's half makes a full circle.
            val radius = corner * size
            canvas.clipPath(Path().apply { addRoundRect(0f, 0f, size.toFloat(), size.toFloat(), radius, radius, Path.Direction.CW) })
            // Bounds are restored after drawing so a shared drawable keeps its layout elsewhere.
            val bounds = drawable.copyBounds()
            drawable.setBounds(0, 0, size, size)
            drawable.draw(canvas)
            drawable.bounds = bounds
            return BitmapDrawable(context.resources, bitmap)
        }
    }

    /**
     * Indexes follow the declared order, 0 to 2; reordering the entries changes which style an
     * index picks.
     */
    fun styleAt(index: Int) = Style.entries[index]
}
