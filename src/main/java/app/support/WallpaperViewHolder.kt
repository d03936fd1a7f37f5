package app.support

import android.view.View
import android.widget.ImageView

/** One wallpaper's row in the collection list. */
class WallpaperViewHolder(val rootView: View) {
    /** The row's preview image, where the row is one. */
    @JvmField val iconView = rootView as? ImageView
}
