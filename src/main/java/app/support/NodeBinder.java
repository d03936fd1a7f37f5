package app.support;

/** Binds a screen node's view. */
public interface NodeBinder {
}
