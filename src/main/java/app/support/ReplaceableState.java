package app.support;

/** A state that any later report replaces. */
public final class ReplaceableState extends StateEvent {
    public ReplaceableState(long sequence) {
        // sequence orders it among reports; a later one replaces it.
        super(sequence);
    }
}
