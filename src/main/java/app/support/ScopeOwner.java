package app.support;

/** Owns screen nodes while they are attached. */
public interface ScopeOwner {
}
