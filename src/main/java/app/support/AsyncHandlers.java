package app.support;

import android.os.Handler;
import android.os.Looper;

/** Asynchronous handlers (API 28): their messages skip sync barriers. */
public final class AsyncHandlers {
    private AsyncHandlers() {
    }

    public static Handler create(Looper looper) {
        // Handler.createAsync exists only from API 28; older devices must not reach this.
        return Handler.createAsync(looper);
    }
}
