package app.support;

/** Gives the chosen icon pack; one instance lives in the app's container. */
public class IconPackSource {
}
