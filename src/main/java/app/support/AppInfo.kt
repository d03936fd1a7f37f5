package app.support

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View

/**
 * An icon pack: one of the app's own (builtIn; for an Anycons style, packageName is its
 * "anycons:" id) or an installed app, with its icon where one was loaded.
 */
data class AppInfo(val packageName: String, @JvmField val label: String, @JvmField val builtIn: Boolean, val icon: Drawable? = null) {
    /** Shows the label and the icon in a row's view (ActionLambda 7). */
    fun bindRow(scope: ItemBindingScope, view: View, drawable: Drawable) = ActionLambda(7, this, drawable).invoke(scope, view)

    companion object {
        fun fromAnycons(style: AnyconsStyle, context: Context): AppInfo = AppInfo(style.toId(), style.label, true)
    }
}
