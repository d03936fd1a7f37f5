package app.support;

import android.graphics.Bitmap;

public final class ImageConverter {
    // The rendered icon as an image, at the given density (0 keeps the bitmap's own).
    public static Bitmap convert(BitmapHolder holder, int density, int defaults) {
        if (density != 0) {
            // Changes the holder's own bitmap, so every user of that bitmap sees the new density.
            holder.getBitmap().setDensity(density);
        }
        return holder.getBitmap();
    }
}
