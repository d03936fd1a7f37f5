package app.support;

/** Loads solid-colour icons through the app's icon cache. */
public final class ColorIconLoader {
    public final ResourceAccess resources;

    public ColorIconLoader(ResourceAccess resources) {
        this.resources = resources;
    }

    /** A round icon in the style's glyph colour (CoroutineBlock 19). */
    public BitmapHolder load(IconStyle style) {
        // Called directly, outside a coroutine; the block's result must be a BitmapHolder or the
        // cast throws.
        return (BitmapHolder) new CoroutineBlock(this, style, null, 19).invokeSuspend(kotlin.Unit.INSTANCE);
    }
}
