package app.support;

import androidx.core.graphics.Insets;

/**
 * The insets builder's base: insets set by type index (status bars 0, navigation bars 1, system
 * gestures 4, mandatory gestures 5, tappable elements 6, as WindowInsetsCompat.Type) wait in
 * insetsByType until applyPending hands them to the typed setters.
 */
public abstract class BaseInsetsBuilder {
    /**
     * Holds type indexes 0 to 8; a larger index throws in setInsets.
     */
    public static final int SIZE = 9;
    public final WindowInsetsWrapper insets;
    public InsetValues[] insetsByType;

    public BaseInsetsBuilder() {
        // Any type not set by index falls back to these insets in applyPending.
        this(new WindowInsetsWrapper(new androidx.core.view.WindowInsetsCompat((androidx.core.view.WindowInsetsCompat) null)));
    }

    public BaseInsetsBuilder(WindowInsetsWrapper insets) {
        this.insets = insets;
    }

    public void setInsets(int index, InsetValues value) {
        if (insetsByType == null) {
            // Made on first use, so a builder that sets nothing by type skips applyPending's work.
            insetsByType = new InsetValues[SIZE];
        }
        insetsByType[index] = value;
    }

    public abstract void setSystemInsets(InsetValues insets);

    public abstract void setSystemGestureInsets(InsetValues insets);

    public abstract void setTappableInsets(InsetValues insets);

    public abstract void setMandatoryGestureInsets(InsetValues insets);

    public abstract void setStableInsets(InsetValues insets);

    public abstract WindowInsetsWrapper build();

    /** System window insets are the larger of the status and navigation bars. */
    protected final void applyPending() {
        InsetValues[] byType = insetsByType;
        if (byType == null) {
            return;
        }
        // A bar that is not set falls back to the wrapped insets of that type.
        Insets status = byType[0] != null ? byType[0].insets : insets.getInsets(0);
        Insets navigation = byType[1] != null ? byType[1].insets : insets.getInsets(1);
        // Insets.max takes each side's larger value: status top 24 and navigation bottom 48 give
        // left 0, top 24, right 0, bottom 48.
        setSystemInsets(new InsetValues(Insets.max(status, navigation)));
        // Gesture and tappable insets are set only when given; stable insets are never set here.
        if (byType[4] != null) {
            setSystemGestureInsets(byType[4]);
        }
        if (byType[5] != null) {
            setMandatoryGestureInsets(byType[5]);
        }
        if (byType[6] != null) {
            setTappableInsets(byType[6]);
        }
    }
}
