package app.support;

public final class ErrorMessages {
    /**
     * Example: build(42, "id ", "!") gives "id 42!"; the builder can still be appended to.
     */
    public static StringBuilder build(long value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }
}
