package app.support

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ReplacementSpan

/** Draws [drawable] in place of the text, as a square [scale] times the text size, centred on the line or on the baseline. */
class ScaledImageSpan(private val drawable: Drawable?, private val scale: Float, private val centered: Boolean) :
    ReplacementSpan() {
    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
        (paint.textSize * scale).toInt()

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val d = drawable ?: return
        val size = (paint.textSize * scale).toInt()
        // Centred places the square midway between top and bottom; otherwise its bottom sits on
        // the baseline. Example: top 0, bottom 40, size 20 gives 10.
        val drawTop = if (centered) (top + bottom - size) / 2 else y - size
        d.setBounds(x.toInt(), drawTop, x.toInt() + size, drawTop + size)
        d.draw(canvas)
    }
}
