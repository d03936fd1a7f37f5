package app.support;

public final class EmptyModule {
    /**
     * One shared instance; the class holds no state, so one serves every caller.
     */
    public static final EmptyModule INSTANCE = new EmptyModule();
}
