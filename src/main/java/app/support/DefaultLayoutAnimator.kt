package app.support

import android.transition.TransitionManager
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

/** Shows or hides a layout with the default transition. */
class DefaultLayoutAnimator {
    fun animateVisibility(layout: ConstraintLayout, visible: Boolean) {
        (layout.parent as? android.view.ViewGroup)?.let { TransitionManager.beginDelayedTransition(it) }
        // Set after the transition begins so it animates. GONE also frees the layout's space.
        layout.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
