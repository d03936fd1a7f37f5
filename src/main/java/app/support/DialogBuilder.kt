package app.support

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

/** A sheet of rows built by a DSL block, shown as a dialog. */
open class DialogBuilder(@JvmField val context: Context) {
    @JvmField var backAction: Any? = null
    @JvmField var headerAction: Any? = null
    @JvmField var header: CharSequence? = null
    @JvmField val items = ArrayList<Any>()
    @JvmField var onDismissListener: Any? = null
    @JvmField var dismissible = false
    @JvmField var cancelable = true

    /** Where the trailing section starts (set by [finish]). */
    var trailingStart = -1

    fun setHeader(title: CharSequence, icon: Any?) {
        header = title
    }

    fun finish() {
        // trailingStart becomes the number of items added so far; it stays -1 until finish runs.
        trailingStart = items.size
    }

    /**
     * Only DialogItem entries are shown. Other entries in items are skipped.
     */
    fun rows(): List<DialogItem> = items.filterIsInstance<DialogItem>()

    fun show(): Dialog {
        val dialog = Dialog(context)
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        header?.let { list.addView(TextView(context).apply { text = it; textSize = 20f }) }
        for (item in rows()) {
            list.addView(
                TextView(context).apply {
                    // A checked row gets a tick. A null summary is left out instead of showing
                    // "null".
                    text = listOfNotNull(if (item.checked == true) "✓ ${item.title}" else item.title, item.summary).joinToString("\n")
                    setCompoundDrawablesWithIntrinsicBounds(item.icon as? Drawable, null, null, null)
                    setOnClickListener { item.click(SettingsPage(context), it) }
                },
            )
        }
        dialog.setContentView(ScrollView(context).apply { addView(list) })
        // Either flag makes the dialog cancelable. With both false, back cannot close it.
        dialog.setCancelable(cancelable || dismissible)
        // Runs only when the listener is a function; any other value is ignored.
        dialog.setOnDismissListener { (onDismissListener as? () -> Any?)?.invoke() }
        dialog.show()
        return dialog
    }
}
