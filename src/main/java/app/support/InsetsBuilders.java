package app.support;

import android.view.WindowInsets;

/** Makes the platform insets builder, empty or from existing insets. */
public final class InsetsBuilders {
    private InsetsBuilders() {
    }

    public static WindowInsets.Builder create() {
        return new WindowInsets.Builder();
    }

    /**
     * The builder starts from the given insets, so any type not set again keeps its value.
     */
    public static WindowInsets.Builder from(WindowInsets insets) {
        return new WindowInsets.Builder(insets);
    }
}
