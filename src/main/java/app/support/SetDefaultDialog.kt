package app.support

import android.app.AlertDialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView

/** A sheet with a title, a description, a list of options and two buttons, shown as a dialog. */
open class SetDefaultDialog(context: Context) : BackupShareProvider(context) {
    class Option @JvmOverloads constructor(val key: Any, val title: CharSequence, val description: CharSequence, val icon: Drawable?, val link: LinkAction? = null)

    var title: CharSequence? = null
        private set
    @JvmField var description: CharSequence? = null
    val options = mutableListOf<Option>()
    @JvmField var primaryButton: CharSequence? = null
    @JvmField var primaryAction: (() -> Unit)? = null
    var negativeButton: CharSequence? = null
        private set
    @JvmField var negativeAction: (() -> Unit)? = null
    /** What a tap on an option's link does, given its LinkAction and address; null: the link opens as it is. */
    @JvmField var linkHandler: ((LinkAction, String) -> Unit)? = null

    fun setTitle(title: CharSequence, subtitle: CharSequence?) {
        this.title = title
    }

    fun getDrawable(resId: Int): Drawable? = context.getDrawable(resId)

    fun setNegativeButton(text: CharSequence, action: (() -> Unit)?) {
        negativeButton = text
        negativeAction = action
    }

    fun show(): AlertDialog {
        val message = SpannableStringBuilder(description ?: "")
        for (option in options) {
            message.append("\n\n").append(option.title).append("\n")
            val start = message.length
            message.append(option.description)
            val (link, handler) = (option.link ?: continue) to (linkHandler ?: continue)
            for (span in message.getSpans(start, message.length, URLSpan::class.java)) {
                message.setSpan(object : ClickableSpan() {
                    override fun onClick(view: View) = handler(link, span.url)
                }, message.getSpanStart(span), message.getSpanEnd(span), 0)
                message.removeSpan(span)
            }
        }
        return AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(primaryButton) { _, _ -> primaryAction?.invoke() }
            .setNegativeButton(negativeButton) { _, _ -> negativeAction?.invoke() }
            .show()
            .also { it.findViewById<TextView>(android.R.id.message)?.movementMethod = LinkMovementMethod.getInstance() }
    }
}
