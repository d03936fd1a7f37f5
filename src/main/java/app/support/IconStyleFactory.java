package app.support;

import android.content.Context;

/** Picks a generated icon's colours from a small palette by colour index. */
public final class IconStyleFactory {
    private static final int[] SHAPES = {0xFF1E88E5, 0xFF43A047, 0xFFE53935, 0xFF8E24AA, 0xFFFB8C00, 0xFF00897B};

    public IconStyle create(Context context, int colorIndex) {
        // floorMod keeps negatives in range: index -1 picks the last shape and 7 the second.
        return new IconStyle(SHAPES[Math.floorMod(colorIndex, SHAPES.length)], 0xFFFFFFFF);
    }
}
