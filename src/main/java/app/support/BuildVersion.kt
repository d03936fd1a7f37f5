package app.support

import android.os.Build

/** The device's Android version checks. */
object BuildVersion {
    /**
     * API 33 is Android 13, Tiramisu. The value is read once, when the object loads.
     */
    @JvmField val isAtLeastTiramisu = Build.VERSION.SDK_INT >= 33
}
