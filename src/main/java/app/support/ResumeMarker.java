package app.support;

/** The value a waiter is resumed with: kotlin's Unit. */
public final class ResumeMarker {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;

    private ResumeMarker() {
    }
}
