/*
 * Draws a short text string, such as a single glyph, over the shape its superclass paints, and
 * fits the string to the bounds. The constructor fixes the paint and the string to draw.
 * onBoundsChange then sizes the paint and computes the left edge and baseline that draw uses, so
 * until bounds are set textX and textY stay at 0. setTint recolours only the text.
 */
package app.support;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

public final class TextIconDrawable extends PathDrawable {

    public static final TextIconCompanion Companion = new TextIconCompanion();

    public final float sizeRatio;
    public final boolean scaleMultiChar;
    public final String displayText;
    public final String text;
    public final Paint textPaint;
    public float textX;
    public float textY;

    public TextIconDrawable(String text, IconStyle spec, Typeface typeface, boolean monochrome, float sizeRatio, boolean scaleMultiChar) {
        super(spec.shape);
        this.text = text;
        this.sizeRatio = sizeRatio;
        this.scaleMultiChar = scaleMultiChar;

        Paint p = new Paint();
        p.setColor(spec.color);
        p.setAntiAlias(true);
        if (typeface != null) {
            p.setTypeface(typeface);
        }
        this.textPaint = p;
        // Monochrome icons get U+FE0F appended to the drawn string only; measuring in
        // onBoundsChange still uses the plain text.
        this.displayText = monochrome ? StringHelpers.concat(text, "\uFE0F") : text;

        // Empty text is rejected with IllegalArgumentException.
        if (text.length() <= 0) {
            throw new IllegalArgumentException("Failed requirement.");
        }
    }

    // flags: 4 drops the typeface, 8 skips the variation selector
    public TextIconDrawable(String text, IconStyle spec, Typeface typeface, int flags) {
        // Uses a size ratio of two thirds and no multi-character shrink; with flags 0 the typeface
        // is kept and the selector is appended.
        this(text, spec, (flags & 4) != 0 ? null : typeface, (flags & 8) == 0, 0.6666667f, false);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        canvas.drawText(this.displayText, this.textX, this.textY, this.textPaint);
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);

        float maxSize = bounds.width() * this.sizeRatio;
        GlyphsCompanion glyphs = Glyphs.Companion;
        // A lone char or a surrogate pair, which is one code point, counts as a single glyph.
        boolean isSingleGlyph = this.text.length() == 1
                || (this.text.length() == 2 && Character.isSurrogatePair(this.text.charAt(0), this.text.charAt(1)));
        // Multi-glyph text starts at 66% of maxSize only when scaleMultiChar is set.
        float targetSize = (isSingleGlyph || !this.scaleMultiChar) ? maxSize : maxSize * 0.66f;

        Paint p = this.textPaint;
        p.setTextSize(targetSize);
        float measuredWidth = p.measureText(this.text);
        float textWidth = maxSize;
        if (measuredWidth <= maxSize) {
            textWidth = measuredWidth;
        } else {
            // For example, a width of 96 and a ratio of 2/3 give a maxSize of 64; text measuring
            // 80 at size 64 is rescaled to 51.2, so it spans 64.
            p.setTextSize((maxSize / measuredWidth) * p.getTextSize());
        }

        Rect glyphRect = new Rect();
        p.getTextBounds(this.text, 0, this.text.length(), glyphRect);
        this.textX = this.centerX - textWidth / 2.0f;
        // Adding half the glyph height and subtracting its bottom offset places the baseline so
        // the glyph bounds are vertically centred on centerY.
        this.textY = this.centerY + (glyphRect.height() / 2.0f) - glyphRect.bottom;
    }

    @Override
    public void setTint(int color) {
        this.textPaint.setColor(color);
        invalidateSelf();
    }
}
