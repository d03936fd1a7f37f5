package dralalio.launcher.theming.wallpapers

import android.graphics.Bitmap

/** A wallpaper of the collection: a name and its plain colour, drawn as an image of the asked size. */
class WallpaperInfo(val name: String, val color: Int) {
    /**
     * A new bitmap on every call, filled with color; width and height must be positive, or
     * createBitmap throws.
     */
    fun image(width: Int, height: Int): Bitmap =
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
}
