package app.support

import android.graphics.drawable.Drawable
import android.os.UserHandle

/** Gives the icon of an app. */
interface IconProvider {
    fun getIcon(app: AppEntry, user: UserHandle?, shaped: Boolean): Drawable
}
