package app.support;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;

/** A picture (such as a contact photo) shown as a round icon. */
public final class WrappedIconDrawable extends DrawableWrapper {
    private final Path clip = new Path();

    public WrappedIconDrawable(Drawable picture, Object background, boolean scaled, int mask) {
        super(picture);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // The clip is rebuilt for every new bounds. The oval fills the bounds, so non-square
        // bounds give an ellipse.
        clip.reset();
        clip.addOval(bounds.left, bounds.top, bounds.right, bounds.bottom, Path.Direction.CW);
    }

    @Override
    public void draw(Canvas canvas) {
        // Restoring to the saved count keeps the clip from reaching later drawing on the same
        // canvas.
        int saved = canvas.save();
        canvas.clipPath(clip);
        super.draw(canvas);
        canvas.restoreToCount(saved);
    }
}
