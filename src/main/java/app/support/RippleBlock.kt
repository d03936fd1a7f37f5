package app.support

import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * A ripple over the view: a translucent circle that grows from the view's centre to size pixels
 * across over duration milliseconds, then goes. repeat is how many times it plays.
 */
class RippleBlock(
    private val view: View,
    private val size: Float,
    private val duration: Long,
    private val repeat: Int,
    @Suppress("UNUSED_PARAMETER") unused: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val circle = ShapeDrawable(OvalShape()).apply { paint.color = 0x40FFFFFF }
        view.overlay.add(circle)
        try {
            repeat(repeat) {
                val steps = 10
                for (step in 1..steps) {
                    // Example: size 100, step 3 of 10 gives radius 15. The last step reaches size
                    // / 2.
                    val radius = (size / 2 * step / steps).toInt()
                    // The centre is recomputed each step, so a resize during the ripple is
                    // followed.
                    val x = view.width / 2
                    val y = view.height / 2
                    circle.setBounds(x - radius, y - radius, x + radius, y + radius)
                    // Integer division drops the remainder: duration 95 gives 9 ms per step.
                    delay(duration / steps)
                }
            }
        } finally {
            // Runs on cancellation too. With repeat 0, the circle is added and removed at once.
            view.overlay.remove(circle)
        }
    }
}
