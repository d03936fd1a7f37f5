package app.support

import android.graphics.drawable.Drawable

/** An image request that has loaded its drawable. */
class LoadedImageRequest(@JvmField val drawable: Drawable)
