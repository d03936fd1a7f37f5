package app.support;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;

/** Draws the inner drawable scaled about the centre of its bounds. */
public final class ScaledDrawable extends DrawableWrapper {
    public final float scale;

    public ScaledDrawable(Drawable drawable, float scale) {
        super(drawable);
        this.scale = scale;
    }

    @Override
    public void draw(Canvas canvas) {
        int save = canvas.save();
        // Scaling about the exact centre keeps the drawable centred. Scale 0.5 on bounds 0..100
        // draws 25..75.
        canvas.scale(scale, scale, getBounds().exactCenterX(), getBounds().exactCenterY());
        super.draw(canvas);
        // restoreToCount also undoes any save the inner drawable left unrestored.
        canvas.restoreToCount(save);
    }
}
