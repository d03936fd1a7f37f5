package app.support;

import android.content.pm.PackageManager;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.UserHandle;

import java.util.HashMap;
import java.util.Map;

/** The icon cache; solid-colour icons are rendered once per colour and kept. */
public final class IconCacheImpl extends IconCache {
    private final Map<Integer, BitmapHolder> colorIcons = new HashMap<>();

    public IconCacheImpl(PackageManager packageManager, ResourceAccess resources) {
        super(packageManager, resources);
    }

    /** A round icon filled with the source's colour. */
    public synchronized BitmapHolder load(ColorDrawableSource source, UserHandle user, boolean greyed) {
        // Keyed by colour alone: the icon first rendered for a colour, with that call's user and
        // greyed, is returned to every later call.
        BitmapHolder icon = colorIcons.get(source.color);
        if (icon == null) {
            ShapeDrawable shape = new ShapeDrawable(new OvalShape());
            shape.getPaint().setColor(source.color);
            icon = DrawableUtils.renderIcon(this, shape, user, greyed, 0);
            colorIcons.put(source.color, icon);
        }
        return icon;
    }
}
