package app.support;

import android.graphics.Path;

/** Icon shapes, drawn in a SIZE by SIZE box that PathHolder scales to the bounds. */
public final class ShapePaths {
    public static final float SIZE = 100f;

    public static Path defaultPath() {
        Path path = new Path();
        path.addCircle(SIZE / 2, SIZE / 2, SIZE / 2, Path.Direction.CW);
        return path;
    }
}
