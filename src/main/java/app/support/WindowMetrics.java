/*
 * Immutable pairing of screen bounds with display density, compared and hashed by value.
 */
package app.support;

import android.graphics.Rect;
import kotlin.jvm.internal.Intrinsics;

public final class WindowMetrics {
    public final ScreenBounds bounds;
    public final float density;

    public WindowMetrics(ScreenBounds bounds, float density) {
        this.bounds = bounds;
        this.density = density;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        Class<?> otherClass = other != null
            ? other.getClass() : null;
        // Requires the exact class, so any argument that is not a WindowMetrics, including null,
        // is unequal.
        if (!WindowMetrics.class.equals(otherClass)) {
            return false;
        }
        WindowMetrics windowMetrics = (WindowMetrics) other;
        if (!Intrinsics.areEqual(this.bounds, windowMetrics.bounds)) {
            return false;
        }
        return this.density == windowMetrics.density;
    }

    @Override
    public final int hashCode() {
        // Hash is the bounds hash times 31 plus the density bits; for example, a bounds hash of 2
        // and density bits of 5 give 67.
        return Float.floatToIntBits(this.density) + (this.bounds.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "WindowMetrics(_bounds=" + bounds + ", density=" + density + ")";
    }

    /**
     * Convenience constructor that wraps a raw Rect in ScreenBounds before storing it.
     */
    public WindowMetrics(Rect bounds, float density) {
        this(new ScreenBounds(bounds), density);
    }
}
