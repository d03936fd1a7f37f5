package app.support;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** SuggestionIcon's companion: makes the icon shown beside web-search suggestions. */
public class SuggestionIconCompanion {
    public static Drawable create(Context context) {
        // The platform search icon, resolved with this context's theme.
        return context.getDrawable(android.R.drawable.ic_menu_search);
    }
}
