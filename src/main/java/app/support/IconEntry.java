package app.support;

/** A row whose icon is loaded when it is bound. */
public class IconEntry extends PreferenceEntry {
    public final IconProvider iconProvider;
    public final CharSequence title;
    public final CharSequence subtitle;

    public IconEntry(IconProvider iconProvider, CharSequence title, CharSequence subtitle) {
        this.iconProvider = iconProvider;
        this.title = title;
        this.subtitle = subtitle;
    }
}
