package app.support;

/** Talks to the wallpaper behind the home screen. */
public interface WallpaperController {
}
