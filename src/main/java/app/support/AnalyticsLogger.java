package app.support;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.util.Log;

public final class AnalyticsLogger {
    /** The app's event store, set when the app starts. */
    public static EventsDbHelper store;

    /** Logs the event under the tag and keeps it in the event store. */
    public static void log(Object tag, PostTask task) {
        Log.i(String.valueOf(tag), task.toString());
        if (store != null) {
            ContentValues event = new ContentValues();
            event.put("name", String.valueOf(tag));
            event.put("payload", task.toString());
            event.put("timestamp_ms", System.currentTimeMillis());
            store.getWritableDatabase().insert("events", null, event);
        }
    }

    /** Settings writes of the tips and tutorials. */
    public static void setBoolean(SharedPreferences preferences, String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
