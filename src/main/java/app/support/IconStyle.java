package app.support;

/** Colours of a generated icon: shape is the fill of the shape, color the glyph's. */
public final class IconStyle {
    /**
     * Both are ARGB colour ints, not colour resource ids.
     */
    public final int shape;
    public final int color;

    public IconStyle(int shape, int color) {
        this.shape = shape;
        this.color = color;
    }
}
