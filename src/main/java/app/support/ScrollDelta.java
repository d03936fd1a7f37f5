package app.support;

import androidx.recyclerview.widget.RecyclerView;

/** The list's recycler during one scroll step. */
public final class ScrollDelta {
    public final RecyclerView.Recycler recycler;

    public ScrollDelta(RecyclerView.Recycler recycler) {
        this.recycler = recycler;
    }
}
