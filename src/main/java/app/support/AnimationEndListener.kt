package app.support

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/** Runs the completion when the animation of the view ends. */
class AnimationEndListener(private val label: Int, private val view: View, private val completion: Runnable) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) = completion.run()
}
