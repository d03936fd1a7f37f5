package app.support

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import kotlin.coroutines.Continuation

/** Shows an action row's title, fades its container in, and runs the action on a tap. */
class ActionRevealCoroutine(
    private val container: View?, private val action: kotlin.jvm.functions.Function2<Any?, Any?, Any?>, private val view: View,
    private val icon: AppCompatImageView?, private val title: TextView?, private val text: CharSequence, completion: Continuation<*>?,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(receiver: Any?, continuation: Any?): Any {
        title?.text = text
        container?.alpha = 0f
        container?.animate()?.alpha(1f)?.setDuration(200L)?.start()
        view.setOnClickListener { action.invoke(it, text) }
        return Unit
    }
}
