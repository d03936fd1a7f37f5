package app.support;

/** Provides the app's Context. */
public interface ContextSource {
    /**
     * Returns Object, so callers cast it to Context themselves.
     */
    Object get();
}
