package app.support;

import android.view.ViewGroup;

public final class ItemParent {
    /**
     * Fixed at construction; the ViewGroup cannot be swapped later.
     */
    public final ViewGroup parent;

    public ItemParent(ViewGroup parent) {
        this.parent = parent;
    }
}
