package app.support;

import android.graphics.drawable.Drawable;

/** A row whose icon is loaded when it is bound. */
public class IconEntry extends PreferenceEntry implements ClickedItem {
    public final IconProvider iconProvider;
    public final CharSequence title;
    public final CharSequence subtitle;
    // For an icon rendered in an icon-pack style: its place in the palette, and the plain icon.
    public final int drawableIndex;
    public final Drawable drawable;

    public IconEntry(IconProvider iconProvider, CharSequence title, CharSequence subtitle) {
        this.iconProvider = iconProvider;
        this.title = title;
        this.subtitle = subtitle;
        this.drawableIndex = 0;
        this.drawable = null;
    }

    public IconEntry(Drawable drawable, int drawableIndex) {
        // Every load returns this same drawable, so a change to its state shows wherever it is
        // used.
        this.iconProvider = context -> drawable;
        this.title = null;
        this.subtitle = null;
        this.drawableIndex = drawableIndex;
        this.drawable = drawable;
    }

    /**
     * Null for rows from the first constructor; their icon comes only from iconProvider.
     */
    public Drawable loadDrawable() {
        return drawable;
    }
}
