package app.support

import android.animation.ObjectAnimator
import android.view.View

/** A vertical slide of a view, from the offset to its place (or back when reversed). */
object ViewAnimations {
    /**
     * The start value is set explicitly, so the view jumps to it when the animator starts. With
     * offset 200 and to 0, forward runs 200 to 0 and reversed runs 0 to 200.
     */
    @JvmStatic
    fun createSlide(to: Float, offset: Float, gravity: Int, view: View, reverse: Boolean): ObjectAnimator =
        if (reverse) ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, to, offset) else ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, offset, to)
}
