package app.support;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;

/** A glyph in the style's glyph colour on a round shape in the style's shape colour. */
public class StyledIconDrawable extends DrawableWrapper {
    private final Paint shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float inset;

    /** inset is the share of the size left free around the glyph; 0 takes the default quarter. */
    public StyledIconDrawable(Drawable glyph, IconStyle style, float inset, Object unused, int mask) {
        // Mutated so the tint below stays out of other drawables that share this glyph's state.
        super(glyph.mutate());
        // Zero or negative means 0.25; a 100-px icon then gets a 12-px margin on each side (25 /
        // 2, truncated).
        this.inset = inset > 0f ? inset : 0.25f;
        shapePaint.setColor(style.shape);
        glyph.setTint(style.color);
        // SRC_IN keeps the glyph's shape but paints all of it in the tint colour.
        glyph.setTintMode(PorterDuff.Mode.SRC_IN);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        // Width alone sets the margin, so non-square bounds get the same margin on all four sides.
        int margin = (int) (bounds.width() * inset / 2);
        getDrawable().setBounds(bounds.left + margin, bounds.top + margin, bounds.right - margin, bounds.bottom - margin);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        // The oval fills the whole bounds behind the glyph.
        canvas.drawOval(b.left, b.top, b.right, b.bottom, shapePaint);
        getDrawable().draw(canvas);
    }
}
