package app.support;

import android.view.View;
import android.view.WindowInsets;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

/**
 * androidx.core WindowInsetsCompat as the insets builder sees it; impl keeps the per-type insets
 * that a builder wrote over the built ones, and getInsets reports those first.
 */
public final class WindowInsetsWrapper {
    public final WindowInsetsCompat compat;
    public final Impl impl = new Impl();

    public WindowInsetsWrapper(WindowInsetsCompat compat) {
        this.compat = compat;
    }

    public static WindowInsetsWrapper fromPlatform(View view, WindowInsets insets) {
        return new WindowInsetsWrapper(WindowInsetsCompat.toWindowInsetsCompat(insets, view));
    }

    public WindowInsets toWindowInsets() {
        return compat.toWindowInsets();
    }

    /** The insets of one type index (see BaseInsetsBuilder), overridden ones first. */
    public Insets getInsets(int index) {
        // An override replaces the built insets for its own type only; every other type still
        // comes from compat.
        InsetValues[] overrides = impl.overridden;
        if (overrides != null && overrides[index] != null) {
            return overrides[index].insets;
        }
        // The type mask has one bit per index. For example, index 3 gives 1 << 3 = 8.
        return compat.getInsets(1 << index);
    }

    public static final class Impl {
        InsetValues[] overridden;

        /**
         * The array is stored as given, not copied. It needs an entry for every index that
         * getInsets reads.
         */
        public void overrideInsets(InsetValues[] insets) {
            overridden = insets;
        }
    }
}
