package app.support;

public final class StringHelpers {
    /**
     * Java concatenation turns a null argument into the text "null".
     */
    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /**
     * Appends to the caller's builder and returns all its contents, not just the value and suffix.
     */
    public static String finish(StringBuilder builder, int value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
