package app.support;

/** Finds icon pack names; one instance lives in the app's container. */
public class IconPackNameResolver {
}
