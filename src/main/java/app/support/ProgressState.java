package app.support;

public final class ProgressState extends StateEvent {
    public final int percent;

    public ProgressState(long sequence, int percent) {
        super(sequence);
        this.percent = percent;
    }
}
