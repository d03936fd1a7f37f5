package app.support;

/** Hosts a screen node's views. */
public interface ScopeHost {
}
