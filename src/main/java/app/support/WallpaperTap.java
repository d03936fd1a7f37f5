package app.support;

import android.graphics.Point;

/** A tap on the home screen to hand to the live wallpaper. */
public final class WallpaperTap {
    public final WallpaperController controller;
    public final Point point;

    /**
     * Keeps the controller and point exactly as given; neither is checked for null.
     */
    public WallpaperTap(WallpaperController controller, Point point) {
        this.controller = controller;
        this.point = point;
    }
}
