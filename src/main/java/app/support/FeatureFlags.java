package app.support;

public final class FeatureFlags {
    /**
     * A mutable static that starts true; a change applies to the whole process.
     */
    public static boolean anyconsEnabled = true;
}
