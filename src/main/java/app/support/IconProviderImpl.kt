package app.support

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.AdaptiveIconDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import android.os.Process
import android.os.UserHandle

/** Icons from the package manager, shaped as adaptive icons on request and badged for other users. */
class IconProviderImpl(private val packageManager: PackageManager) : IconProvider {
    /** A row's icon when it has none of its own: the default activity icon. */
    override fun load(context: Context): Drawable = packageManager.defaultActivityIcon

    fun getIcon(app: AppEntry, user: UserHandle?, shaped: Boolean): Drawable {
        // Either call throws NameNotFoundException for an app or activity that isn't installed.
        val icon =
            if (app.className != null) packageManager.getActivityIcon(ComponentName(app.packageName, app.className))
            else packageManager.getApplicationIcon(app.packageName)
        return processIcon(icon, user, shaped)
    }

    /** Puts a plain icon on a white adaptive background when asked, and adds the work badge for another user. */
    fun processIcon(drawable: Drawable, user: UserHandle?, adaptive: Boolean): Drawable {
        var icon = drawable
        if (adaptive && icon !is AdaptiveIconDrawable) {
            // The inset shrinks a plain icon into the adaptive mask's visible area so its edges
            // aren't clipped. Icons that are already adaptive pass unchanged.
            icon = AdaptiveIconDrawable(ColorDrawable(Color.WHITE), InsetDrawable(icon, AdaptiveIconDrawable.getExtraInsetFraction()))
        }
        // No user, or this process's own user, means no work badge.
        return if (user == null || user == Process.myUserHandle()) icon else packageManager.getUserBadgedIcon(icon, user)
    }
}
