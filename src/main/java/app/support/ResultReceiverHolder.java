package app.support;

/** Waits for a remote call's answer; callback finishes the call. */
public final class ResultReceiverHolder {
    public interface Callback {
        void finish();
    }

    public final Callback callback;
    /**
     * Set by ResultBinder from the transaction data; null until the answer arrives.
     */
    public String result;

    public ResultReceiverHolder(Callback callback) {
        this.callback = callback;
    }
}
