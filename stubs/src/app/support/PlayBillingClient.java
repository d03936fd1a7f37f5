package app.support;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Stand-in for the Play Billing library's client (the library is not served by Maven Central).
 * It connects to no store: it is ready once connected and its store answers as for a user who has
 * paid for nothing.
 */
public final class PlayBillingClient {
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    public final boolean supportsInAppMessages = true;
    public final String libraryVersion = "stand-in-1";
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private volatile boolean ready;

    /** The products the store reports as bought: none, unless a test adds one. */
    public final List<String> purchasedSkus = new CopyOnWriteArrayList<>();

    public void startConnection() {
        ready = true;
    }

    public boolean isReady() {
        return ready;
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    /** Runs the task on the executor; one still running after the timeout is cancelled and onTimeout runs. */
    public static Future<?> submitWithTimeout(Callable<?> task, long timeoutMillis, Runnable onTimeout, Handler handler,
            ExecutorService executor) {
        Future<?> future = executor.submit(task);
        handler.postDelayed(() -> {
            if (!future.isDone() && future.cancel(true) && onTimeout != null) {
                onTimeout.run();
            }
        }, timeoutMillis);
        return future;
    }
}
