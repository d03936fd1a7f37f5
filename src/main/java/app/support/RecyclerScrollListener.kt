package app.support

import androidx.recyclerview.widget.RecyclerView

/** RecyclerView.OnScrollListener whose scroll callback is named onScrolledPosition. */
abstract class RecyclerScrollListener : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = onScrolledPosition(recyclerView, dx, dy)

    /**
     * Does nothing by default, so subclasses override only what they need.
     */
    open fun onScrolledPosition(recyclerView: RecyclerView, dx: Int, dy: Int) {}
}
