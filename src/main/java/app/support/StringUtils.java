package app.support;

import kotlin.text.StringsKt;

/** Kotlin's string helpers as the merged code calls them. */
public final class StringUtils {
    private StringUtils() {
    }

    /** The first char; throws NoSuchElementException for an empty string. */
    public static char firstChar(CharSequence text) {
        return StringsKt.first(text);
    }
}
