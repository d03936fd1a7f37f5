package app.support

import android.graphics.drawable.Drawable

/** An icon of an icon-pack preview; null when it could not be loaded. */
data class DrawableIcon(val drawable: Drawable?)
