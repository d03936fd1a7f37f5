package app.support;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

public final class DrawableUtils {
    // Draws the drawable into a square bitmap of the launcher's icon size, greyed out when greyed
    // is set. The user it belongs to is not drawn (no badge).
    public static BitmapHolder toBitmapHolder(Resources resources, Drawable drawable, Object user, boolean greyed, int defaults) {
        int size = resources.getDimensionPixelSize(android.R.dimen.app_icon_size);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Drawable icon = drawable.mutate();
        ColorFilter filter = icon.getColorFilter();
        icon.setBounds(0, 0, size, size);
        if (greyed) {
            icon.setColorFilter(IconColorFilters.Companion.getGrey());
        }
        icon.draw(new Canvas(bitmap));
        icon.setColorFilter(filter);
        return new BitmapHolder(bitmap);
    }
}
