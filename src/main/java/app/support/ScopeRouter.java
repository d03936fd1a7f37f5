package app.support;

/** Moves between screen nodes. */
public interface ScopeRouter {
}
