package app.support;

/** How a screen node animates in. */
public interface NodeTransition {
}
