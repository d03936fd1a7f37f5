package app.support

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A list row that shows an image. */
class ImageItemViewHolder(view: View) : RecyclerView.ViewHolder(view)
