package app.support

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable

/** An icon drawn from a bitmap, such as one from the icon cache. */
class BitmapIcon(bitmap: Bitmap) : BitmapDrawable(null, bitmap)
