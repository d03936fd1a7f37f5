package app.support

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import kotlinx.coroutines.CoroutineScope

/**
 * Label colours for an icon (merged lambda 1): the icon's average colour is the ripple; on a
 * light icon the text is black with a white shadow, on a dark one white with a black shadow.
 */
class PaletteCoroutine(val drawable: Drawable?, completion: Any?, val index: Int) : suspend (CoroutineScope) -> TextColors {
    override suspend fun invoke(scope: CoroutineScope): TextColors {
        // No drawable, or an icon with no opaque pixels, gives gray.
        val average = drawable?.let { averageColor(it) } ?: Color.GRAY
        // Luminance runs from 0 to 1; above half counts as light.
        val light = Color.luminance(average) > 0.5f
        return if (light) TextColors(Color.BLACK, Color.WHITE, average) else TextColors(Color.WHITE, Color.BLACK, average)
    }

    private fun averageColor(drawable: Drawable): Int {
        // 16x16 is enough for an average and keeps the loop to 256 pixels.
        val bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888)
        val bounds = drawable.copyBounds()
        drawable.setBounds(0, 0, 16, 16)
        drawable.draw(Canvas(bitmap))
        // The drawable's bounds were borrowed for the draw and are put back here.
        drawable.bounds = bounds
        var r = 0L; var g = 0L; var b = 0L; var n = 0L
        for (x in 0 until 16) for (y in 0 until 16) {
            val c = bitmap.getPixel(x, y)
            // Pixels under half alpha are left out, so transparent corners don't pull the average
            // toward black.
            if (Color.alpha(c) < 128) continue
            r += Color.red(c); g += Color.green(c); b += Color.blue(c); n++
        }
        return if (n == 0L) Color.GRAY else Color.rgb((r / n).toInt(), (g / n).toInt(), (b / n).toInt())
    }
}
