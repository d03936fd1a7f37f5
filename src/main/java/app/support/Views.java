package app.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class Views {
    /** Inflates a row layout for parent without attaching it. */
    public static View inflate(ViewGroup parent, int layoutId) {
        // attachToRoot is false: the parent supplies the layout params, but adding the view is
        // left to the caller, as RecyclerView requires.
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }
}
