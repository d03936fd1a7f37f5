package app.support

import android.content.Context
import android.graphics.drawable.Drawable

/** An entry of the icon-pack list: a built-in Anycons style or an installed icon-pack app. */
data class AppInfo(val label: String, val id: String, val builtIn: Boolean, val icon: Drawable?) {
    companion object {
        fun fromAnycons(style: AnyconsStyle, context: Context): AppInfo = AppInfo(style.label, style.toId(), true, null)
    }
}
