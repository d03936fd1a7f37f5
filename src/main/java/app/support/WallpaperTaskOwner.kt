package app.support

import android.view.View

/** The views of a backup row: the loading part and the restore part. */
class WallpaperTaskOwner(@JvmField val loadingContainer: View, @JvmField val restoreContainer: View)
