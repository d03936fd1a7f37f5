package dralalio.launcher.util.exception;

/** A server response that could not be read; code 2 is a body that does not fit the model. */
public class ParseServerResponseException extends Exception {
    public final int code;

    public ParseServerResponseException(int code, Throwable cause) {
        super("Cannot parse server response (code " + code + ")", cause);
        // The code also goes into the message, for example "Cannot parse server response (code
        // 2)".
        this.code = code;
    }
}
