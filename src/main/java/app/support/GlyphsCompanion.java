package app.support;

/** Companion of Glyphs. */
public final class GlyphsCompanion {
}
