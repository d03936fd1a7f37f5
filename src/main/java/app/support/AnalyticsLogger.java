package app.support;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.util.Log;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public final class AnalyticsLogger {
    /** The JSON codec of the logged payloads (kotlinx Json.Default). */
    public static final kotlinx.serialization.json.Json Companion = kotlinx.serialization.json.Json.Default;

    /** The app's event store, set when the app starts. */
    public static EventsDbHelper store;

    /** Logs the event under the tag and keeps it in the event store. */
    public static void log(Object tag, PostTask task) {
        String payload = task.toString();
        Log.i(String.valueOf(tag), payload);
        keep(String.valueOf(tag), payload);
    }

    /** Keeps the event in the event store, once the app has set it. */
    private static void keep(String name, String payload) {
        if (store != null) {
            ContentValues event = new ContentValues();
            event.put("name", name);
            event.put("payload", payload);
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

    /** Logs a screen's named event (analytics: the screen's analytics name) and keeps it in the event store. */
    public static void logEvent(Object analytics, String name) {
        Log.i("Launcher", "event " + name);
        keep(name, String.valueOf(analytics));
    }

    /** Launches block in scope: hands on to TaskLauncher. */
    @SuppressWarnings("unchecked")
    public static Job launchTask(CoroutineScope scope, Object context, int start, Object block, int defaults) {
        return TaskLauncher.launch(scope, (CoroutineContext) context, start, (Function2) block, defaults);
    }

    /** Settings writes of the tips and tutorials. */
    public static void setBoolean(SharedPreferences preferences, String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
