package app.support

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/** A one-item dialog: title, summary, an optional content layout and buttons. */
class WeatherPreferenceItem(@JvmField val context: Context) {
    var title: CharSequence? = null
    var summary: CharSequence? = null
    var layout = 0
    var layoutBinder: Any? = null
    private var bound: Any? = null
    @JvmField val buttons = ArrayList<DialogItem>()

    fun setContent(layout: Int, binder: Any?) {
        this.layout = layout
        layoutBinder = binder
    }

    /** Runs when the dialog shows. */
    fun setOnBind(handler: Any?) {
        bound = handler
    }

    fun show(): Dialog {
        val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        for (text in listOf(title, summary)) column.addView(TextView(context).also { it.text = text })
        if (layout != 0) {
            val content = LayoutInflater.from(context).inflate(layout, column, false)
            (layoutBinder as? (View) -> Any?)?.invoke(content)
            column.addView(content)
        }
        for (button in buttons) column.addView(TextView(context).apply { text = button.title; setOnClickListener { button.click() } })
        return Dialog(context).apply {
            setContentView(column)
            show()
            (bound as? () -> Any?)?.invoke()
        }
    }
}
