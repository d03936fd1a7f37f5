package app.support

import android.os.Build

/** Android features by API level. */
object ApiLevels {
    @JvmField val supportsBubbles = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
}
