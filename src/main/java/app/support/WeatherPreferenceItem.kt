package app.support

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View

/** A dialog with one item: title (else the summary), icon, message, optional content and up to two buttons; the state turns it off. */
class WeatherPreferenceItem(@JvmField val context: Context) {
    /**
     * enabled is applied to the positive button each time the dialog shows.
     */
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
    /** A layout shown under the message, and what fills it in. */
    @JvmField var layout = 0
    @JvmField var hasContent = false
    private var layoutBinder: Any? = null
    private var onBind: Any? = null

    /**
     * Only records the state; a dialog that is already built is not changed by it.
     */
    fun applyState(state: Any?, animate: Boolean) {
        appliedState = state
    }

    fun setContent(layout: Int, binder: Any?) {
        this.layout = layout
        layoutBinder = binder
    }

    fun setLayout(layout: Int, binder: Any?) = setContent(layout, binder)

    /** Runs when the dialog shows. */
    fun setOnBind(handler: Any?) {
        onBind = handler
    }

    fun show(): AlertDialog =
        build().also {
            it.show()
            it.getButton(AlertDialog.BUTTON_POSITIVE)?.isEnabled = state.enabled
        }

    /** The dialog, not yet shown. */
    @Suppress("UNCHECKED_CAST")
    fun build(): AlertDialog {
        // With no title the summary is used; if both are null the dialog has no title.
        val builder = AlertDialog.Builder(context).setTitle(title ?: summary).setMessage(message)
        if (iconRes != 0) builder.setIcon(iconRes)
        if (layout != 0) {
            val content = LayoutInflater.from(context).inflate(layout, null)
            // A one-argument binder fills in the inflated view. A two-argument one becomes the
            // view's click handler, given a SettingsPage and the clicked view. Any other binder is
            // ignored.
            when (val binder = layoutBinder) {
                is Function1<*, *> -> (binder as (View) -> Any?)(content)
                is Function2<*, *, *> -> content.setOnClickListener { (binder as (Any?, Any?) -> Any?)(SettingsPage(context), it) }
            }
            builder.setView(content)
        }
        // Without button text there is no positive button, and buttonAction is never called.
        button?.let { builder.setPositiveButton(it) { _, _ -> buttonAction?.invoke(context) } }
        // The negative button gets no listener, so it only dismisses the dialog.
        secondaryButton?.let { builder.setNegativeButton(it, null) }
        return builder.create().apply {
            // Dialog buttons exist only once the dialog is shown, so enabled is applied here.
            // onBind runs only if it is a no-argument function.
            setOnShowListener {
                getButton(AlertDialog.BUTTON_POSITIVE)?.isEnabled = state.enabled
                (onBind as? () -> Any?)?.invoke()
            }
        }
    }
}
