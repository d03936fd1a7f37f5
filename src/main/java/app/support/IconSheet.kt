package app.support

import android.app.Dialog

/** The icon-pack sheet while it shows. */
class IconSheet {
    var dialog: Dialog? = null

    /**
     * Does nothing when no dialog shows; dialog is not cleared afterwards.
     */
    fun dismiss() = dialog?.dismiss()
}
