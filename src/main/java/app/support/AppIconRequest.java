package app.support;

/** A text icon wanted for a label, with an optional secondary label (such as an emoji). */
public final class AppIconRequest {
    public final DrawableSource drawableSource;
    public final String label;
    public final String secondaryLabel;
    public final boolean monochrome;

    public AppIconRequest(DrawableSource drawableSource, String label, String secondaryLabel, boolean monochrome) {
        this.drawableSource = drawableSource;
        this.label = label;
        this.secondaryLabel = secondaryLabel;
        this.monochrome = monochrome;
    }

    /** The label's text icon and the secondary label's (or null), in the style (CoroutineBlock 18). */
    public kotlin.Pair load(IconStyle style) {
        return (kotlin.Pair) new CoroutineBlock(this, style, null, 18).invokeSuspend(kotlin.Unit.INSTANCE);
    }
}
