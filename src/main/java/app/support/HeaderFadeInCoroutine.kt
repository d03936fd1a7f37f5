package app.support

import android.widget.ImageView
import android.widget.TextView
import kotlin.coroutines.Continuation

/** Shows the header's icon and fades the header text and icon in. */
class HeaderFadeInCoroutine(
    private val header: TextView, private val icon: ImageView, private val iconRes: ResourceHolder, private val paint: PaintInitializer,
    private val fade: FadeConfig, completion: Continuation<*>?,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(receiver: Any?, continuation: Any?): Any {
        // The icon is set before the fade starts, so it does not fade in empty.
        icon.setImageResource(iconRes.resId)
        // Both views animate to full alpha with the same delay and duration; they must start below
        // 1 for a fade to show.
        for (view in listOf(header, icon)) view.animate().alpha(1f).setStartDelay(fade.delay).setDuration(fade.duration).start()
        return Unit
    }
}
