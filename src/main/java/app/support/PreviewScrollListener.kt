package app.support

import androidx.recyclerview.widget.RecyclerView

/** Moves the preview's background with its list, so they scroll together. */
class PreviewScrollListener(private val index: Int, private val holder: PreviewViewHolder) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Scrolling down by dy 30 moves the background up 30 px, with the content.
        holder.backgroundView.translationY -= dy
    }
}
