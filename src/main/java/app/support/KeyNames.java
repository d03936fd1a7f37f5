package app.support;

/** Short bundle keys: an index written in radix 36, as media3's Util.intToStringMaxRadix. */
public final class KeyNames {
    private KeyNames() {
    }

    public static String forIndex(int index) {
        // Radix 36: e.g. index 35 is "z" and 36 is "10".
        return Integer.toString(index, Character.MAX_RADIX);
    }
}
