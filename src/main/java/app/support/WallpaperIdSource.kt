package app.support

import android.app.WallpaperManager
import android.content.Context

/** The id of the current home-screen wallpaper. */
class WallpaperIdSource(private val context: Context) {
    /**
     * FLAG_SYSTEM picks the home-screen wallpaper, not the lock screen's.
     */
    fun wallpaperId(): Int = WallpaperManager.getInstance(context).getWallpaperId(WallpaperManager.FLAG_SYSTEM)
}
