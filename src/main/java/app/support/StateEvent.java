package app.support;

/** A state of a running operation; sequence orders progress reports. */
public abstract class StateEvent {
    public final long sequence;

    protected StateEvent(long sequence) {
        this.sequence = sequence;
    }
}
