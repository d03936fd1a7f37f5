package app.support;

/** The end of the operation; it is kept once reached. */
public final class FinalState extends StateEvent {
    /**
     * Set once; false marks an operation that ended without success.
     */
    public final boolean success;

    public FinalState(long sequence, boolean success) {
        super(sequence);
        this.success = success;
    }
}
