package app.support;

import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

// The backend client's timeouts, as kotlin Durations.
public final class TimeoutDefaults {
    /**
     * From Java a Duration is its raw long, not a count of milliseconds; pass these only to Kotlin
     * code that takes a Duration.
     */
    public static final long CONNECT_TIMEOUT = DurationKt.toDuration(15, DurationUnit.SECONDS);
    public static final long READ_TIMEOUT = DurationKt.toDuration(30, DurationUnit.SECONDS);
}
