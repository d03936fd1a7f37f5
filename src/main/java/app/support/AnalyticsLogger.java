package app.support;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.util.Log;

public final class AnalyticsLogger {
    /** The JSON codec of the logged payloads (kotlinx Json.Default). */
    public static final kotlinx.serialization.json.Json Companion = kotlinx.serialization.json.Json.Default;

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

    /** Runs the action once the owner is started (now, if it is). */
    public static void enqueue(androidx.lifecycle.LifecycleOwner owner, Runnable action) {
        androidx.lifecycle.Lifecycle lifecycle = owner.getLifecycle();
        if (lifecycle.getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED)) {
            action.run();
            return;
        }
        lifecycle.addObserver(new androidx.lifecycle.LifecycleEventObserver() {
            @Override
            public void onStateChanged(androidx.lifecycle.LifecycleOwner source, androidx.lifecycle.Lifecycle.Event event) {
                if (event == androidx.lifecycle.Lifecycle.Event.ON_START) {
                    lifecycle.removeObserver(this);
                    action.run();
                }
            }
        });
    }

    /** Hands each new value of the state to the observer. */
    public static void enqueue(StateHolder state, ObserverAdapter observer) {
        state.observe(observer);
    }

    /** Logs that the source was picked, under the analytics tag. */
    public static void record(Object analytics, Object source, boolean automatic, Object extra, int mask) {
        logEvent(analytics, "picked " + source + (automatic ? " (automatic)" : ""));
    }

    /** Logs the event under the analytics tag. */
    public static void logEvent(Object analytics, String event) {
        Log.i(String.valueOf(analytics), event);
        if (store != null) {
            ContentValues values = new ContentValues();
            values.put("name", String.valueOf(analytics));
            values.put("payload", event);
            values.put("timestamp_ms", System.currentTimeMillis());
            store.getWritableDatabase().insert("events", null, values);
        }
    }

    /** Settings writes of the tips and tutorials. */
    public static void setBoolean(SharedPreferences preferences, String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
