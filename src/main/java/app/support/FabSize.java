package app.support;

import android.view.ViewGroup;

/** The size of an extended FAB in one of its states. */
public interface FabSize {
    int getCollapsedSize2();

    int getSize();

    int getCollapsedPadding2();

    int getPadding();

    ViewGroup.LayoutParams createLayoutParams();
}
