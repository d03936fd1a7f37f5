/*
 * Drawable that fills one path with a single anti-aliased colour. The path lives in a PathHolder
 * that is refitted to the bounds on each bounds change. The drawable reports itself as a static
 * shape that stays inside its bounds, and as translucent. Its transparent region, the part of the
 * bounds outside the path, is computed on demand and cached in the holder.
 */
package app.support;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;

public class PathDrawable extends Drawable implements StaticShapeSource, BoundedShape {

    public final Paint paint;
    public final PathHolder pathHolder;
    public float centerX;
    public float centerY;

    public PathDrawable(final int color) {
        this(color, ShapePaths.defaultPath());
    }

    public PathDrawable(final int color, final Path path) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setColor(color);
        pathHolder = new PathHolder(path);
    }

    @Override
    public final boolean isStaticShape() {
        return true;
    }

    @Override
    public final boolean isAlwaysInside() {
        return true;
    }

    @Override
    public void onBoundsChange(final Rect bounds) {
        super.onBoundsChange(bounds);
        // exactCenter gives float midpoints, so bounds 0 to 101 wide give centerX 50.5 rather than
        // a rounded 50.
        centerX = bounds.exactCenterX();
        centerY = bounds.exactCenterY();
        pathHolder.updateBounds(bounds);
    }
    @Override
    public void draw(final Canvas canvas) {
        canvas.drawPath(pathHolder.path, paint);
    }

    @Override
    public final int getAlpha() {
        return paint.getAlpha();
    }

    @Override
    public final void setAlpha(final int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public final void setColorFilter(final ColorFilter cf) {
        paint.setColorFilter(cf);
        invalidateSelf();
    }

    @Override
    public final int getOpacity() {
        // Pixels outside the path are never painted and alpha can change, so the drawable can't be
        // reported as opaque.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public final Region getTransparentRegion() {
        final Rect bounds = getBounds();
        final PathHolder holder = pathHolder;
        final Path path = holder.path;
        Region region = holder.region;
        // An empty region means it has not been computed yet, so it is rebuilt on each call while
        // it stays empty.
        if (region.isEmpty()) {
            // With the fill type inverted, setPath yields the area outside the path, clipped to
            // the bounds. Toggling back restores the path that draw fills.
            path.toggleInverseFillType();
            region.set(bounds);
            region.setPath(path, region);
            path.toggleInverseFillType();
        }
        return region;
    }
}
