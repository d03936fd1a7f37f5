package app.support;

public final class IncomingMessage {
    public final int code;
    public final Object payload;

    /**
     * Both fields are final. payload is not checked here and may be null.
     */
    public IncomingMessage(int code, Object payload) {
        this.code = code;
        this.payload = payload;
    }
}
