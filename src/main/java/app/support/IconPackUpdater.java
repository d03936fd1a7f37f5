package app.support;

/** Updates icon packs; one instance lives in the app's container. */
public class IconPackUpdater {
}
