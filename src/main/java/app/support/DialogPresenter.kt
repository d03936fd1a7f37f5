package app.support

import android.app.AlertDialog
import android.text.method.LinkMovementMethod
import android.widget.TextView
import android.app.Activity

object DialogPresenter {
    /** Shows the dialog over [host], with the links in its text tappable. */
    fun show(host: Activity, content: AutostartDialogContent): AlertDialog =
        content.build().also {
            it.show()
            // Done after show, once the message view exists. Without it, links are not tappable.
            it.findViewById<TextView>(android.R.id.message)?.movementMethod = LinkMovementMethod.getInstance()
        }
}
