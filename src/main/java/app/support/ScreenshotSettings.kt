package app.support

import android.os.Build

/**
 * Read fresh on each access; true on SDK 29 and newer.
 */
object ScreenshotSettings {
    /** From Android 10 the app writes its own MediaStore rows without a storage permission. */
    val skipPermission: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
}
