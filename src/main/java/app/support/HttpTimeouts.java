package app.support;

import java.util.concurrent.TimeUnit;

import okhttp3.internal.Util;

public final class HttpTimeouts {
    // The timeout as OkHttp takes it: checked to be 0 or more, and at most Integer.MAX_VALUE ms.
    public static int checkMillis(long millis) {
        // A negative or too large value throws IllegalArgumentException instead of returning.
        return Util.checkDuration("timeout", millis, TimeUnit.MILLISECONDS);
    }
}
