package app.support;

/** Renders icon specs with the drawable source in the app's container (CoroutineBlock 22). */
public final class IconDrawableProvider {
    public Object render(IconSpec spec) {
        // Runs the block at once on the calling thread, with no continuation.
        return new CoroutineBlock(this, spec, null, 22).invokeSuspend(kotlin.Unit.INSTANCE);
    }
}
