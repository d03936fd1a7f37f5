package app.support;

import android.util.Log;

public final class AnalyticsLogger {
    /** Logs the event under the tag. */
    public static void log(Object tag, PostTask task) {
        Log.i(String.valueOf(tag), task.toString());
    }
}
