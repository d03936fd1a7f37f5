package app.support

import android.view.View
import android.widget.TextView
import dralalio.launcher.R

/** Names the app in the "enable setting" content. */
class LayoutHandler(val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        // Throws when the view has no enable_setting_app text view; kind is never read.
        view.findViewById<TextView>(R.id.enable_setting_app)!!.text = view.context.applicationInfo.loadLabel(view.context.packageManager)
    }
}
