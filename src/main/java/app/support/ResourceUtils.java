package app.support;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class ResourceUtils {
    public static Drawable requireDrawable(Drawable drawable) {
        // Fails at once with a clear message rather than later with a null pointer.
        if (drawable == null) {
            throw new IllegalStateException("Drawable not found");
        }
        return drawable;
    }

    public static float getDimension(Context context, int id) {
        return context.getResources().getDimension(id);
    }
}
