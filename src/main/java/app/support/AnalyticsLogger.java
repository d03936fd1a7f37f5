package app.support;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.util.Log;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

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

    /** Logs a screen's named event (analytics: the screen's analytics name) and keeps it in the event store. */
    public static void logEvent(Object analytics, String name) {
        Log.i("Launcher", "event " + name);
        if (store != null) {
            ContentValues event = new ContentValues();
            event.put("name", name);
            event.put("payload", String.valueOf(analytics));
            event.put("timestamp_ms", System.currentTimeMillis());
            store.getWritableDatabase().insert("events", null, event);
        }
    }

    /** Launches block in scope, at once and in the scope's own context (context and start unused). */
    @SuppressWarnings("unchecked")
    public static Job launchTask(CoroutineScope scope, Object context, int start, Object block, int defaults) {
        return BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) block);
    }

    /** Settings writes of the tips and tutorials. */
    public static void setBoolean(SharedPreferences preferences, String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
