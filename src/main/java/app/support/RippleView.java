package app.support;

/** The ripple played over a button; its animation is RippleBlock. */
public final class RippleView {
    /**
     * One shared instance; callers reach play through RippleView.Companion.
     */
    public static final RippleCompanion Companion = new RippleCompanion();
}
