package app.support;

/** The source of a solid-colour icon: its colour. */
public final class ColorDrawableSource {
    /**
     * The colour is the whole source; equals is not overridden, so two sources with one colour
     * still differ.
     */
    public final int color;

    public ColorDrawableSource(int color) {
        this.color = color;
    }
}
