package app.support;

/** Loads colors from the wallpaper; one instance lives in the app's container. */
public class ColorLoader {
}
