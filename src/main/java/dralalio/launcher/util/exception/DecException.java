package dralalio.launcher.util.exception;

/** Data that can't be decrypted or decoded. */
public final class DecException extends Exception {
    /**
     * The cause is kept so the underlying error stays in the stack trace.
     */
    public DecException(String message, Throwable cause) {
        super(message, cause);
    }
}
