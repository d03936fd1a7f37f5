package app.support;

import android.view.ViewGroup;

/** The size of an extended FAB in one of its states. */
public interface FabSize {
    int getWidth();

    int getHeight();

    /**
     * These are start and end paddings, so they swap sides in right-to-left layouts.
     */
    int getPaddingStart();

    int getPaddingEnd();

    ViewGroup.LayoutParams createLayoutParams();
}
