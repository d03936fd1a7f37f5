package app.support;

/** Gives a value for a context. */
public interface Supplier {
    /**
     * Returns Object, so each caller casts to the type it expects.
     */
    Object get(GetContext context);
}
