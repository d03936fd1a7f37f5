package app.support;

public final class RegistryHolder {
    /**
     * One Registry shared by the whole process.
     */
    public static final Registry INSTANCE = new Registry();
}
