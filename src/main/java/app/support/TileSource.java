package app.support;

/** Gives the icon grid's tiles; one instance lives in the app's container. */
public class TileSource {
}
