package app.support;

/** Owns a supplied value. */
public interface ValueOwner {
}
