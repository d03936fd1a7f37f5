package app.support;

/** Checks a value before it is used; throws when it doesn't pass. */
public interface Checker {
    /**
     * Returns normally only when value passes.
     */
    void check(Object value);
}
