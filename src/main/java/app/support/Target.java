package app.support;

/** What a Checker accepts. */
public interface Target {
}
