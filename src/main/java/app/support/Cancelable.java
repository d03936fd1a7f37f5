package app.support;

/** A listener registered on a ResultListener: told the outcome once, or detached before. */
public interface Cancelable {
    void cancel();

    /**
     * Hands the outcome to the listener.
     */
    void dispatch(ResultListener listener);
}
