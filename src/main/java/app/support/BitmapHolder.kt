package app.support

import android.graphics.Bitmap

/** An icon rendered to a bitmap. */
class BitmapHolder(@JvmField val bitmap: Bitmap)
