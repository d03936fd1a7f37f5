package dralalio.launcher

import android.app.WallpaperManager
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Bundle
import android.os.IBinder
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.Resetter

/**
 * Stand-in for the device's wallpaper service in Robolectric (whose own WallpaperManager shadow
 * needs Android 16 classes, which Robolectric runs on Java 21 only): keeps the image, crop and
 * id of the home and lock wallpapers, and the commands sent to a live wallpaper.
 */
@Implements(WallpaperManager::class)
class HostWallpaperService {
    class Wallpaper(val image: Bitmap?, val crop: Rect?, val id: Int)

    @Implementation
    protected fun setBitmap(image: Bitmap?, crop: Rect?, allowBackup: Boolean, which: Int): Int {
        /**
         * Ids start at 1; a call that sets both wallpapers gives both the same id.
         */
        val id = ++lastId
        /**
         * which may hold both flags; each flag present gets its own entry.
         */
        for (flag in intArrayOf(WallpaperManager.FLAG_SYSTEM, WallpaperManager.FLAG_LOCK)) {
            if (which and flag != 0) wallpapers[flag] = Wallpaper(image, crop, id)
        }
        return id
    }

    @Implementation
    protected fun getWallpaperId(which: Int): Int {
        // While set, this blocks the calling thread until the latch opens.
        idGate?.await()
        // -1 when that wallpaper was never set.
        return wallpapers[which]?.id ?: -1
    }

    /** A live wallpaper's command, such as a tap, kept as "action x,y". */
    @Implementation
    protected fun sendWallpaperCommand(windowToken: IBinder?, action: String, x: Int, y: Int, z: Int, extras: Bundle?) {
        commands += "$action $x,$y"
    }

    /**
     * 0 means no minimum size is asked for.
     */
    @Implementation
    protected fun getDesiredMinimumWidth(): Int = 0

    @Implementation
    protected fun getDesiredMinimumHeight(): Int = 0

    /**
     * Shared by every instance, so it lasts from one call to the next within a test.
     */
    companion object {
        val wallpapers = mutableMapOf<Int, Wallpaper>()
        val commands = mutableListOf<String>()
        private var lastId = 0
        /** When set (by a test), the service answers an id only once it opens. */
        var idGate: java.util.concurrent.CountDownLatch? = null

        @JvmStatic
        @Resetter
        fun reset() {
            wallpapers.clear()
            commands.clear()
            lastId = 0
            idGate = null
        }
    }
}
