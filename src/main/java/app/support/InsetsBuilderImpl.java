/*
 * Builds a WindowInsetsWrapper through the platform WindowInsets.Builder. The builder starts empty
 * or as a copy of existing insets, and each setter converts InsetValues to platform insets for one
 * category. build flushes pending changes, builds the platform insets, wraps them and lays the
 * per-type values from insetsByType over the result.
 */
package app.support;

import android.view.WindowInsets;

public class InsetsBuilderImpl extends BaseInsetsBuilder {

    public final WindowInsets.Builder builder;

    public InsetsBuilderImpl() {
        builder = InsetsBuilders.create();
    }

    public InsetsBuilderImpl(WindowInsetsWrapper insets) {
        super(insets);
        final WindowInsets input = insets.toWindowInsets();
        // A wrapper with no platform WindowInsets falls back to an empty builder instead of
        // copying.
        if (input != null) {
            builder = InsetsBuilders.from(input);
        } else {
            builder = InsetsBuilders.create();
        }
    }

    @Override
    public void setSystemInsets(final InsetValues insets) {
        builder.setSystemWindowInsets(insets.toPlatformInsets());
    }

    @Override
    public void setSystemGestureInsets(final InsetValues insets) {
        builder.setSystemGestureInsets(insets.toPlatformInsets());
    }

    @Override
    public void setTappableInsets(final InsetValues insets) {
        builder.setTappableElementInsets(insets.toPlatformInsets());
    }

    @Override
    public void setMandatoryGestureInsets(final InsetValues insets) {
        builder.setMandatorySystemGestureInsets(insets.toPlatformInsets());
    }

    @Override
    public void setStableInsets(final InsetValues insets) {
        builder.setStableInsets(insets.toPlatformInsets());
    }

    @Override
    public WindowInsetsWrapper build() {
        // applyPending runs before builder.build() so whatever it writes is part of the built
        // snapshot.
        applyPending();
        final WindowInsetsWrapper ret = WindowInsetsWrapper.fromPlatform(null, builder.build());
        ret.impl.overrideInsets(insetsByType);
        return ret;
    }
}
