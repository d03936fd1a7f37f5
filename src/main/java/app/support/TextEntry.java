package app.support;

import android.graphics.drawable.Drawable;

/** A row with a title, a secondary line and an icon. */
public class TextEntry extends PreferenceEntry {
    public final CharSequence title;
    public final CharSequence secondary;
    public final Drawable icon;

    /**
     * The values are stored as passed; mutable text stays shared with the caller.
     */
    public TextEntry(CharSequence title, CharSequence secondary, Drawable icon) {
        this.title = title;
        this.secondary = secondary;
        this.icon = icon;
    }
}
