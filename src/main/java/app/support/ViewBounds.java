package app.support;

import android.graphics.Rect;
import android.view.View;

public final class ViewBounds {
    /** The view's rectangle on the screen. */
    public static Rect screenRect(View view) {
        int[] location = new int[2];
        // Screen coordinates include the status bar and any window offset. A view at (40, 100)
        // sized 200 x 50 gives Rect(40, 100, 240, 150). The size is the laid-out one, unscaled,
        // and 0 before layout.
        view.getLocationOnScreen(location);
        return new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }
}
