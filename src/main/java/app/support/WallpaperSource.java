package app.support;

/** Gives the wallpaper; one instance lives in the app's container. */
public class WallpaperSource {
}
