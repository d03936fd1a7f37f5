package app.support

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable

/** An icon rendered to a bitmap, drawn as it is. */
class BitmapHolder(bitmap: Bitmap) : BitmapDrawable(null, bitmap)
