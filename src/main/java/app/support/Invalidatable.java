package app.support;

/** Something that redraws on request. */
public interface Invalidatable {
    /**
     * Same signature as View.invalidate, so a View subclass satisfies it with no extra code.
     */
    void invalidate();
}
