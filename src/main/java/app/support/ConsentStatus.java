package app.support;

/** Where a consent setting came from; code is its one-character form. */
public enum ConsentStatus {
    UNSET('0'),
    MANIFEST('3'),
    INITIALIZATION('4'),
    API('5'),
    TCF('7');

    public final char code;

    /**
     * code is not the ordinal: UNSET is '0' but TCF, ordinal 4, is '7'.
     */
    ConsentStatus(char code) {
        this.code = code;
    }
}
