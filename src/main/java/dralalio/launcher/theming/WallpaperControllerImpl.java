package dralalio.launcher.theming;

import android.app.WallpaperManager;
import android.content.Context;

import app.support.WallpaperController;

/** The wallpaper through WallpaperManager. */
public final class WallpaperControllerImpl implements WallpaperController {
    public final WallpaperManager wallpaperManager;

    public WallpaperControllerImpl(Context context) {
        // Fetched once at construction and kept for the controller's whole life.
        wallpaperManager = WallpaperManager.getInstance(context);
    }
}
