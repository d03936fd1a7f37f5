package app.support;

import android.content.Context;

import dralalio.launcher.theming.ThemeStorage;

// The app's one ThemeHolder.
public final class ThemeManager {
    private static ThemeHolder instance;

    /**
     * Synchronized so that concurrent first calls create only one holder.
     */
    public static synchronized Object getInstance(Context context) {
        if (instance == null) {
            // The application context is kept, so the singleton never holds on to an activity.
            instance = new ThemeHolder(new ThemeStorage(context.getApplicationContext()));
        }
        return instance;
    }
}
