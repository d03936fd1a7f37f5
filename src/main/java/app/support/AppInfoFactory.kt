package app.support

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Outline
import android.graphics.RectF
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView

/** The shared-element transition's bounds and its clip animation. */
object AppInfoFactory {
    private fun bounds(view: View): RectF {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        return RectF(at[0].toFloat(), at[1].toFloat(), (at[0] + view.width).toFloat(), (at[1] + view.height).toFloat())
    }

    /** From the tapped icon to the overlay's place; the overlay starts scaled to the icon's width. */
    @JvmStatic
    fun computeBounds(icon: ImageView, overlay: ImageView?): TransitionBounds {
        val source = bounds(icon)
        val end = overlay?.let { bounds(it) } ?: RectF(source)
        val scale = if (end.width() > 0f) source.width() / end.width() else 1f
        return TransitionBounds(source, RectF(0f, 0f, end.width(), end.height()), end, scale)
    }

    /** Animates the view's clip from the start rectangle and radius to the end ones. */
    @JvmStatic
    fun createClipAnimator(view: View, start: RectF, end: RectF, fromRadius: Float, toRadius: Float): Animator =
        ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener {
                val f = it.animatedFraction
                view.outlineProvider = object : ViewOutlineProvider() {
                    override fun getOutline(v: View, outline: Outline) = outline.setRoundRect(
                        (start.left + (end.left - start.left) * f).toInt(), (start.top + (end.top - start.top) * f).toInt(),
                        (start.right + (end.right - start.right) * f).toInt(), (start.bottom + (end.bottom - start.bottom) * f).toInt(),
                        fromRadius + (toRadius - fromRadius) * f,
                    )
                }
                view.clipToOutline = true
            }
        }
}
