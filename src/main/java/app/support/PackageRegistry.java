package app.support;

/** Knows the installed packages; one instance lives in the app's container. */
public class PackageRegistry {
}
