package app.support;

public final class HexDigits {
    /**
     * Lowercase; index 10 gives 'a'. The array is shared, so never write to it.
     */
    public static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();
}
