package app.support;

import android.graphics.drawable.Drawable;

/** A small badge: the glyph on the style's round shape, at scale of the icon it marks. */
public final class BadgeDrawable extends StyledIconDrawable {
    public final float scale;

    public BadgeDrawable(Drawable glyph, IconStyle style, float scale) {
        super(glyph, style, 0f, null, 0);
        // Kept for BadgedDrawable, which sizes the badge to half of scale times the icon width.
        this.scale = scale;
    }
}
