package app.support;

/** Hands out one value on request. */
public interface ValueProvider {
    Object get();
}
