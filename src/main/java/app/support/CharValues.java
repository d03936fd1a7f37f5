package app.support;

public final class CharValues {
    /** The consent value written as c; UNINITIALIZED for an unknown character. */
    public static ParseState ofChar(char c) {
        // Values are searched in declaration order, and the first match wins.
        for (ParseState state : ParseState.values()) {
            if (state.code == c) {
                return state;
            }
        }
        return ParseState.UNINITIALIZED;
    }
}
