package app.support;

// What a ServiceFactory with an unknown id gives.
public final class DefaultResult {
    /**
     * One shared instance, so compare it by identity.
     */
    public static final DefaultResult VALUE = new DefaultResult();
}
