package app.support

import android.app.WallpaperManager
import android.content.Context
import android.graphics.Rect
import dralalio.launcher.theming.wallpapers.WallpaperInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Sets a wallpaper through Android's WallpaperManager. */
object WallpaperSetter {
    /** The crop of a width x height image that has the given aspect ratio (width / height), centred. */
    fun crop(width: Int, height: Int, aspectRatio: Float): Rect =
        if (width.toFloat() / height > aspectRatio) {
            // An image wider than the ratio keeps its full height and has its sides trimmed. 1000
            // x 500 at ratio 1 gives w 500 and Rect(250, 0, 750, 500).
            val w = (height * aspectRatio).toInt()
            Rect((width - w) / 2, 0, (width - w) / 2 + w, height)
        } else {
            // Otherwise the full width is kept and the top and bottom are trimmed: 500 x 1000 at
            // ratio 1 gives Rect(0, 250, 500, 750). Sizes are truncated.
            val h = (width / aspectRatio).toInt()
            Rect(0, (height - h) / 2, width, (height - h) / 2 + h)
        }

    /**
     * Sets info as the wallpaper for which (WallpaperManager.FLAG_SYSTEM / FLAG_LOCK), cropped to
     * aspectRatio when given, then runs onDone; gives the new wallpaper id. x is not used.
     */
    suspend fun Context.setWallpaper(info: WallpaperInfo, which: Int, aspectRatio: Float?, onDone: (() -> Unit)?): Int {
        val manager = WallpaperManager.getInstance(this)
        val id = withContext(Dispatchers.IO) {
            // At least the screen size, and larger when the manager asks for more.
            val width = maxOf(manager.desiredMinimumWidth, resources.displayMetrics.widthPixels)
            val height = maxOf(manager.desiredMinimumHeight, resources.displayMetrics.heightPixels)
            // true lets the wallpaper be backed up. The crop is only a hint, and null sets none.
            // The returned id is 0 on failure.
            manager.setBitmap(info.image(width, height), aspectRatio?.let { crop(width, height, it) }, true, which)
        }
        // Runs after withContext, so onDone runs on the caller's dispatcher and only once the
        // bitmap is set.
        onDone?.invoke()
        return id
    }

    /** The $default form the merged lambda calls: mask bit 4 leaves aspectRatio at its default (null). */
    @Suppress("UNUSED_PARAMETER")
    fun setWallpaper(context: Context, info: WallpaperInfo, which: Int, x: Any?, aspectRatio: Float?, onDone: (() -> Unit)?, cont: Any?, mask: Int): Any? =
        suspendCall(cont) { context.setWallpaper(info, which, if ((mask and 8) != 0) null else aspectRatio, onDone) }
}
