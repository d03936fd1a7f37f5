package app.support

import android.graphics.drawable.Drawable

/** A drawable with the tint it is shown in. */
data class ThemedIcon(val drawable: Drawable?, val tint: Int)
