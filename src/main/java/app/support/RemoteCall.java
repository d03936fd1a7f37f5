package app.support;

/** A call to a remote service: given the connected client and the holder of its answer. */
public interface RemoteCall {
    /**
     * Both arguments are untyped; implementations cast them to what they expect.
     */
    void accept(Object client, Object holder);
}
