package app.support;

/** Glyph helpers; TextIconDrawable reads only the companion. */
public final class Glyphs {
    /**
     * Created once with the class and shared by all readers.
     */
    public static final GlyphsCompanion Companion = new GlyphsCompanion();
}
