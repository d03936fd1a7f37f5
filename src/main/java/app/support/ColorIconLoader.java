package app.support;

/** Loads solid-colour icons through the app's icon cache. */
public final class ColorIconLoader {
    public final ResourceAccess resources;

    public ColorIconLoader(ResourceAccess resources) {
        this.resources = resources;
    }
}
