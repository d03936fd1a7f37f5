package app.support;

import android.graphics.drawable.Drawable;

/** A row whose subtitle holds clickable links. */
public final class LinkEntry extends PreferenceEntry {
    public final CharSequence title;
    public final CharSequence subtitle;
    public final Drawable icon;

    /**
     * The subtitle is stored as given, keeping any clickable spans it carries.
     */
    public LinkEntry(CharSequence title, CharSequence subtitle, Drawable icon) {
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
    }
}
