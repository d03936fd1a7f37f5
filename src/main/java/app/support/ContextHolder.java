package app.support;

/** Holds one value, such as the app's Context. */
public final class ContextHolder {
    public final Object value;

    public ContextHolder(Object value) {
        this.value = value;
    }
}
