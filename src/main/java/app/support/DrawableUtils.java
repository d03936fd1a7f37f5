package app.support;

import android.graphics.drawable.Drawable;
import android.os.UserHandle;

/** Icon helpers. */
public final class DrawableUtils {
    private DrawableUtils() {
    }

    /**
     * The provider's icon of an app, with Kotlin's default-argument mask: bit 2 leaves out the user
     * (no badge), bit 4 the shaping (off).
     */
    public static Drawable load(IconProviderImpl provider, AppEntry app, UserHandle user, boolean shaped, int mask) {
        if ((mask & 2) != 0) {
            user = null;
        }
        if ((mask & 4) != 0) {
            shaped = false;
        }
        return provider.getIcon(app, user, shaped);
    }
}
