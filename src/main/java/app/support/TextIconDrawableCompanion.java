package app.support;

/** Companion of TextIconDrawable: TextIconCompanion under the name TextIconDrawable declares. */
public final class TextIconDrawableCompanion extends TextIconCompanion {
}
