package app.support;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;

/** An icon to render: the drawable it is made from. */
public final class IconSpec extends DrawableWrapper {
    /**
     * Draws and measures exactly as the wrapped drawable and adds nothing itself.
     */
    public IconSpec(Drawable drawable) {
        super(drawable);
    }
}
