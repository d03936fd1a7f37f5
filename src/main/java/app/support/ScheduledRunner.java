package app.support;

/** Runs work on the dispatcher it is given. */
public final class ScheduledRunner {
    /**
     * Fixed at construction; the runner never picks a dispatcher itself.
     */
    public final DispatcherSource dispatcher;

    public ScheduledRunner(DispatcherSource dispatcher) {
        this.dispatcher = dispatcher;
    }
}
