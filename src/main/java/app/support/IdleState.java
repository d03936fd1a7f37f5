package app.support;

public final class IdleState extends StateEvent {
    /**
     * The one instance; the private constructor lets callers compare by identity.
     */
    public static final IdleState INSTANCE = new IdleState();

    private IdleState() {
        super(0);
    }
}
