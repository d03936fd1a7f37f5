package app.support

import android.view.View

/** One wallpaper's row in the collection list. */
class WallpaperViewHolder(val rootView: View)
