package app.support;

public final class ElementDefaults {
    /**
     * A fresh Object equals only itself, so it differs from every real value.
     */
    public static final Object DEFAULT = new Object();
}
