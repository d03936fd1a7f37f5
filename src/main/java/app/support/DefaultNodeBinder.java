package app.support;

import android.view.View;

/** Binds a node's view: the view is shown, and the last view bound is kept. */
public final class DefaultNodeBinder implements NodeBinder {
    public View view;

    public void bind(View view) {
        view.setVisibility(View.VISIBLE);
        // Only the latest view is kept. Views bound earlier stay visible.
        this.view = view;
    }
}
