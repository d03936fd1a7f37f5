package app.support;

import android.graphics.Rect;

/** A window's bounds in pixels; equal when the rectangles are. */
public final class ScreenBounds {
    public final Rect rect;

    public ScreenBounds(Rect rect) {
        // Copied, so later changes to the caller's Rect do not alter equality or hash.
        this.rect = new Rect(rect);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ScreenBounds && rect.equals(((ScreenBounds) other).rect);
    }

    @Override
    public int hashCode() {
        return rect.hashCode();
    }

    @Override
    public String toString() {
        // Prints as Bounds[left,top][right,bottom].
        return "Bounds" + rect.toShortString();
    }
}
