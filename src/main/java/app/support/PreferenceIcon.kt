package app.support

import android.content.Context
import android.graphics.drawable.Drawable

/** The icon of a settings row. */
interface PreferenceIcon {
    fun load(context: Context): Drawable?
}
