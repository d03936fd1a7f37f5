package app.support;

import android.content.Context;

/** Renders icons at the launcher's icon size, for the user they belong to. */
public abstract class IconCache {
    public final Context context;

    protected IconCache(Context context) {
        this.context = context;
    }

    public int iconSize() {
        return context.getResources().getDimensionPixelSize(android.R.dimen.app_icon_size);
    }
}
