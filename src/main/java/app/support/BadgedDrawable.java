package app.support;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;

/** An icon with a badge in its bottom-right corner, sized by the badge's scale. */
public final class BadgedDrawable extends LayerDrawable {
    public BadgedDrawable(Drawable icon, BadgeDrawable badge) {
        super(new Drawable[]{icon, badge});
        // An icon with no intrinsic width (-1) counts as 1 px, so side is never negative.
        int size = Math.max(icon.getIntrinsicWidth(), 1);
        // A 96 px icon at scale 0.5 gives a 24 px badge.
        int side = (int) (size * badge.scale / 2);
        setLayerSize(1, side, side);
        setLayerGravity(1, Gravity.BOTTOM | Gravity.END);
    }
}
