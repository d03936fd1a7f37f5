package app.support

import android.view.View

/** Brings a bound card in. */
class CardAnimator {
    fun animateIn(view: View) {
        // Starts invisible so that the 200 ms fade begins from nothing.
        view.alpha = 0f
        view.animate().alpha(1f).setDuration(200L).start()
    }
}
