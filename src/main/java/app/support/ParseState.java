package app.support;

/** A consent value as stored in one character. */
public enum ParseState {
    UNINITIALIZED('-'),
    POLICY('+'),
    DENIED('0'),
    GRANTED('1');

    /**
     * Each code is a distinct character, so a stored char maps back to one value.
     */
    public final char code;

    ParseState(char code) {
        this.code = code;
    }
}
