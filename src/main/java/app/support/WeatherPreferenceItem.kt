package app.support

import android.app.AlertDialog
import android.content.Context

/** A dialog with one item: title, icon, message and up to two buttons; the state turns it off. */
class WeatherPreferenceItem(@JvmField val context: Context) {
    class State {
        @JvmField var enabled = true
        @JvmField var loading = false
    }

    @JvmField val state = State()
    var title: CharSequence? = null
    @JvmField var iconRes = 0
    @JvmField var message: CharSequence? = null
    @JvmField var button: CharSequence? = null
    @JvmField var buttonAction: ((Context) -> Any?)? = null
    @JvmField var secondaryButton: CharSequence? = null
    /** The buttons' actions when they are not plain functions (a DialogAction for its host). */
    @JvmField var buttonTarget: Any? = null
    @JvmField var secondaryAction: Any? = null
    @JvmField var selected = false
    @JvmField var key: String? = null
    /** What closing the dialog without a button does; null: nothing. */
    var dismissAction: Any? = null
    var summary: CharSequence? = null
    var listener: ClickListener? = null
    var action: Any? = null
    /** The state applied to the item (a feature's flags or option state). */
    var appliedState: Any? = null
        private set

    fun applyState(state: Any?, animate: Boolean) {
        appliedState = state
    }

    fun show(): AlertDialog {
        val builder = AlertDialog.Builder(context).setTitle(title).setMessage(message)
        if (iconRes != 0) builder.setIcon(iconRes)
        button?.let { builder.setPositiveButton(it) { _, _ -> buttonAction?.invoke(context) } }
        secondaryButton?.let { builder.setNegativeButton(it, null) }
        return builder.show().also { dialog ->
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.isEnabled = state.enabled
        }
    }
}
