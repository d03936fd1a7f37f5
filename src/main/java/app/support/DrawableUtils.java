package app.support;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Process;
import android.os.UserHandle;

public final class DrawableUtils {
    // Draws the drawable into a square bitmap of the launcher's icon size, greyed out when greyed
    // is set. The user it belongs to is not drawn (no badge).
    public static BitmapHolder toBitmapHolder(Resources resources, Drawable drawable, Object user, boolean greyed, int defaults) {
        // The bitmap is a square of the platform's app_icon_size in pixels.
        int size = resources.getDimensionPixelSize(android.R.dimen.app_icon_size);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        // mutate so the grey filter set below does not reach drawables that share this state.
        Drawable icon = drawable.mutate();
        ColorFilter filter = icon.getColorFilter();
        icon.setBounds(0, 0, size, size);
        if (greyed) {
            icon.setColorFilter(IconColorFilters.Companion.getGrey());
        }
        icon.draw(new Canvas(bitmap));
        // Puts back the earlier filter, so the caller's drawable is not left grey.
        icon.setColorFilter(filter);
        return new BitmapHolder(bitmap);
    }

    /** The drawable rendered through the cache, badged for a user other than this one. */
    public static BitmapHolder renderIcon(IconCache cache, Drawable drawable, UserHandle user, boolean greyed, int mask) {
        // Badged only for another user. A null user or this user gets the drawable as it is.
        Drawable icon = user != null && !user.equals(Process.myUserHandle())
                ? cache.packageManager.getUserBadgedIcon(drawable, user)
                : drawable;
        return toBitmapHolder(cache.resources.getResources(), icon, user, greyed, mask);
    }

    /**
     * The provider's icon of an app, with Kotlin's default-argument mask: bit 2 leaves out the user
     * (no badge), bit 4 the shaping (off).
     */
    public static Drawable load(IconProviderImpl provider, AppEntry app, UserHandle user, boolean shaped, int mask) {
        // Bit 2 set passes a null user, and bit 4 set turns shaping off. For example, mask 6 gives
        // (app, null, false).
        return provider.getIcon(app, (mask & 2) != 0 ? null : user, (mask & 4) == 0 && shaped);
    }
}
