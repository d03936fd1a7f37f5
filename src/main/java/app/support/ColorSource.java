package app.support;

/** Gives the theme's colors; one instance lives in the app's container. */
public class ColorSource {
}
