package app.support;

/** An app on the home screen, by package and user. */
public final class AppItem {
    public final PackageUserKey key;

    public AppItem(PackageUserKey key) {
        this.key = key;
    }
}
