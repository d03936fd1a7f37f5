package app.support

import android.content.Context
import android.view.MotionEvent
import android.widget.FrameLayout

/** A layout that, while blocked, keeps touches from its children. */
class ClickBlocker(context: Context) : FrameLayout(context) {
    var isBlocked = false

    /**
     * Intercepting takes touches away from the children, and onTouchEvent then consumes them.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent) = isBlocked

    override fun onTouchEvent(event: MotionEvent) = isBlocked
}
