package app.support;

import android.content.SharedPreferences;

/** Settings writes of the tips and tutorials. */
public final class AnalyticsLogger {
    public static void setBoolean(SharedPreferences preferences, String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
