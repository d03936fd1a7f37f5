package app.support;

/** A drawable that paints only inside its bounds. */
public interface BoundedShape {
    /**
     * True when the drawing never goes beyond the bounds.
     */
    boolean isAlwaysInside();
}
