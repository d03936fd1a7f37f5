package dralalio.launcher.screen;

import android.content.Context;
import android.widget.Button;

import app.support.FabSize;
import app.support.TypedHandler;

/** The home screen's extended FAB: a labelled button that can shrink to a round icon button. */
public class CustomExtendedFab extends Button {
    private final FabSize collapsed = new TypedHandler(3, this);
    public boolean extended = true;

    public CustomExtendedFab(Context context) {
        super(context);
    }

    public int getCollapsedSize() {
        return Math.round(56 * getResources().getDisplayMetrics().density);
    }

    public int getCollapsedPadding() {
        return Math.round(16 * getResources().getDisplayMetrics().density);
    }

    /** Collapses to the round size, keeping the icon padding. */
    public void shrink() {
        extended = false;
        setText(null);
        setPaddingRelative(collapsed.getPaddingStart(), getPaddingTop(), collapsed.getPaddingEnd(), getPaddingBottom());
        android.view.ViewGroup.LayoutParams size = collapsed.createLayoutParams(), params = getLayoutParams();
        params.width = size.width;
        params.height = size.height;
        setLayoutParams(params);
    }
}
