package app.support;

/** Keeps the favorite items; one instance lives in the app's container. */
public class FavoritesStore {
}
