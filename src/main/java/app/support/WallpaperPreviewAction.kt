package app.support

/** After a list item's wallpaper was set (case 5): that row shows as the current one. */
class WallpaperPreviewAction(val kind: Int, val holder: WallpaperViewHolder) : () -> Unit {
    /**
     * Clears every sibling first and then selects this row, so only this row among them ends
     * selected. A row with no ViewGroup parent is just selected.
     */
    override fun invoke() {
        (holder.rootView.parent as? android.view.ViewGroup)?.let { list ->
            for (i in 0 until list.childCount) list.getChildAt(i).isSelected = false
        }
        holder.rootView.isSelected = true
    }
}
