package app.support;

/** Companion of TextIconDrawable. */
public final class TextIconDrawableCompanion {
}
