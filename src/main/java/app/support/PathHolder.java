package app.support;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Region;

/** A shape path scaled to the drawable's bounds, with the cached region outside it. */
public final class PathHolder {
    private final Path source;
    public final Path path;
    // Empty until computed for the current bounds.
    public final Region region = new Region();

    public PathHolder(Path source) {
        this.source = source;
        this.path = new Path(source);
    }

    public void updateBounds(Rect bounds) {
        Matrix matrix = new Matrix();
        // Scales the source from its SIZE square to the bounds, then moves it to their top-left
        // corner.
        matrix.setScale(bounds.width() / ShapePaths.SIZE, bounds.height() / ShapePaths.SIZE);
        matrix.postTranslate(bounds.left, bounds.top);
        source.transform(matrix, path);
        // The old region no longer matches the new path, so it is cleared to be computed again.
        region.setEmpty();
    }
}
