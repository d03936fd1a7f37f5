package app.support;

import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;

/** ItemTouchHelper.Callback, with its relative-to-absolute direction conversion as a static. */
public abstract class DragCallback extends ItemTouchHelper.Callback {
    /** START and END flags (in each of the idle, swipe and drag bytes) become LEFT and RIGHT, mirrored when right-to-left. */
    public static int toAbsoluteDirection(int flags, int layoutDirection) {
        int start = flags & 0x101010;
        int end = flags & 0x202020;
        int absolute = flags & ~(start | end);
        if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            // RTL: START 0x10 >> 1 = 0x08 (RIGHT), and END 0x20 >> 3 = 0x04 (LEFT).
            return absolute | start >> 1 | end >> 3;
        }
        // LTR: START 0x10 >> 2 = 0x04 (LEFT), and END 0x20 >> 2 = 0x08 (RIGHT).
        return absolute | start >> 2 | end >> 2;
    }
}
