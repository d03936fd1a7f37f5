package app.support;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Process;
import android.os.UserHandle;

public final class DrawableUtils {
    /**
     * Draws the drawable into a square bitmap of the cache's icon size, badged for a user other
     * than this one, and greyed out when greyed is set. mask is the defaulted-argument mask.
     */
    public static BitmapHolder renderIcon(IconCache cache, Drawable drawable, UserHandle user, boolean greyed, int mask) {
        int size = cache.iconSize();
        Drawable icon = user != null && !user.equals(Process.myUserHandle())
                ? cache.context.getPackageManager().getUserBadgedIcon(drawable, user)
                : drawable;
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        icon.setBounds(0, 0, size, size);
        if (greyed) {
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0f);
            icon.setColorFilter(new ColorMatrixColorFilter(matrix));
        }
        icon.draw(new Canvas(bitmap));
        if (greyed) {
            icon.setColorFilter(null);
        }
        return new BitmapHolder(bitmap);
    }
}
