package app.support;

import androidx.core.graphics.Insets;

/** androidx.core Insets under the name the insets builder uses. */
public final class InsetValues {
    public final Insets insets;

    public InsetValues(Insets insets) {
        this.insets = insets;
    }

    /**
     * The platform Insets type that WindowInsets.Builder takes; the androidx conversion requires
     * API 29.
     */
    public android.graphics.Insets toPlatformInsets() {
        return insets.toPlatformInsets();
    }
}
