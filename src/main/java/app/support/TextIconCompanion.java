package app.support;

/** TextIconDrawable's companion: text icons for names. */
public class TextIconCompanion {
    /** The first letters (or digits) of the name's first and last words, upper-cased; null when there are none. */
    public static String initialsOf(String name) {
        if (name == null) {
            return null;
        }
        StringBuilder initials = new StringBuilder();
        // For example " alpha  beta gamma " gives the words alpha, beta and gamma, and the
        // initials "AG".
        String[] words = name.trim().split("\\s+");
        // Only the first and last words count, so there are at most two initials.
        for (String word : words.length > 1 ? new String[]{words[0], words[words.length - 1]} : words) {
            // An empty or blank name leaves one empty word; it is skipped, which yields null.
            if (!word.isEmpty() && Character.isLetterOrDigit(word.codePointAt(0))) {
                initials.appendCodePoint(Character.toUpperCase(word.codePointAt(0)));
            }
        }
        return initials.length() == 0 ? null : initials.toString();
    }

    /** A text icon of the text in the style; longer text is drawn smaller. mask is the defaulted-argument mask. */
    public static TextIconDrawable create(TextIconCompanion companion, String text, IconStyle style, boolean monochrome, int mask) {
        return new TextIconDrawable(text, style, null, monochrome, 0.6666667f, true);
    }
}
