package app.support;

/** Options of a remote call. */
public final class Config {
}
