package app.support

import android.app.AlertDialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder

/** A sheet with a title, a description, a list of options and two buttons, shown as a dialog. */
open class SetDefaultDialog(context: Context) : BackupShareProvider(context) {
    class Option(val key: Any, val title: CharSequence, val description: CharSequence, val icon: Drawable?)

    var title: CharSequence? = null
        private set
    @JvmField var description: CharSequence? = null
    val options = mutableListOf<Option>()
    @JvmField var primaryButton: CharSequence? = null
    @JvmField var primaryAction: (() -> Unit)? = null
    var negativeButton: CharSequence? = null
        private set
    @JvmField var negativeAction: (() -> Unit)? = null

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
        options.forEach { message.append("\n\n").append(it.title).append("\n").append(it.description) }
        return AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(primaryButton) { _, _ -> primaryAction?.invoke() }
            .setNegativeButton(negativeButton) { _, _ -> negativeAction?.invoke() }
            .show()
    }
}
