package app.support;

import android.util.Log;

import java.util.concurrent.Callable;

/** Stand-in for the crash-reporting service's fatal-event writer: records the crash it is given. */
public final class CrashWriteTask implements Callable<Object> {
    private final CrashController controller;
    private final long timeMillis;
    private final Throwable error;
    private final Thread thread;
    private final SettingsProvider settings;

    public CrashWriteTask(CrashController controller, long timeMillis, Throwable error, Thread thread, SettingsProvider settings) {
        this.controller = controller;
        this.timeMillis = timeMillis;
        this.error = error;
        this.thread = thread;
        this.settings = settings;
    }

    @Override
    public Object call() {
        if (!settings.collectCrashes) {
            return null;
        }
        String record = timeMillis + " " + thread.getName() + ": " + error;
        synchronized (controller.records) {
            controller.records.add(record);
        }
        Log.e("Launcher", "crash recorded: " + record, error);
        return null;
    }
}
