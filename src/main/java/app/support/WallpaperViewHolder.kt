package app.support

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

/** A wallpaper row: its preview image. */
class WallpaperViewHolder(@JvmField val iconView: ImageView) : RecyclerView.ViewHolder(iconView) {
    @JvmField val rootView = iconView
}
