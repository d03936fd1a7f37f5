package app.support;

/** RippleView's companion. */
public final class RippleCompanion {
}
