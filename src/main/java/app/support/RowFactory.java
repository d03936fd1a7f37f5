package app.support;

import android.content.Context;

/** Builds list rows, with their icons resolved in the app's context. */
public final class RowFactory {
    public final Context context;

    public RowFactory(Context context) {
        this.context = context;
    }

    /**
     * Each set bit of defaults makes the matching argument (0 = type, 1 = title, ...) take its
     * default: no subtitle, one subtitle line, not loading, no click handler. Type, the title and
     * subtitle resources, the icon and tag objects and the id are not used by these rows.
     */
    public static ListRow createRow(RowFactory factory, int type, String title, int titleRes, int subtitleRes,
            String subtitle, int subtitleLines, int iconRes, Object icon, Object tag, boolean loading,
            RowKind kind, long id, Runnable onClick, int defaults) {
        // Bit 4 is subtitle, 5 lines, 9 loading and 12 onClick; other bits change nothing.
        // Example: defaults 0x1030 clears subtitle and onClick and sets one line.
        if ((defaults & (1 << 4)) != 0) subtitle = null;
        if ((defaults & (1 << 5)) != 0) subtitleLines = 1;
        if ((defaults & (1 << 9)) != 0) loading = false;
        if ((defaults & (1 << 12)) != 0) onClick = null;
        // getDrawable throws Resources.NotFoundException for an unknown iconRes.
        return new ListRow(title, subtitle, subtitleLines, factory.context.getDrawable(iconRes), loading, kind, onClick);
    }
}
