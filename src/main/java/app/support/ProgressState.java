package app.support;

public final class ProgressState extends StateEvent {
    /**
     * Fixed at construction; only finished changes afterwards.
     */
    public final int percent;
    /** Set once the work this state reports on has finished. */
    public boolean finished;

    public ProgressState(long sequence, int percent) {
        super(sequence);
        this.percent = percent;
    }

    /** Marks the work finished (SwitchingAction 18). */
    public void finish() {
        new SwitchingAction(18).invoke(this);
    }
}
