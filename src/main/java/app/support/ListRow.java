package app.support;

import android.graphics.drawable.Drawable;

/** A row of search results; a loading row stands in while results come. */
public final class ListRow extends TextEntry {
    public final int subtitleLines;
    public final boolean loading;
    public final RowKind kind;

    public ListRow(CharSequence title, CharSequence subtitle, int subtitleLines, Drawable icon, boolean loading, RowKind kind, Runnable onClick) {
        super(title, subtitle, icon);
        this.subtitleLines = subtitleLines;
        this.loading = loading;
        this.kind = kind;
        // onClick is inherited from TextEntry and set here, after super, so it overrides whatever
        // the base set.
        this.onClick = onClick;
    }
}
