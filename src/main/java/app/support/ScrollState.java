package app.support;

import androidx.recyclerview.widget.RecyclerView;

/** The list's state during one scroll step. */
public final class ScrollState {
    public final RecyclerView.State state;

    public ScrollState(RecyclerView.State state) {
        this.state = state;
    }
}
