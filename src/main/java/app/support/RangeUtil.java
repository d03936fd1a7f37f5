package app.support;

import kotlin.ranges.RangesKt;

public final class RangeUtil {
    public static long clamp(long value, long min, long max) {
        // coerceIn throws when min exceeds max; clamp(15, 0, 10) gives 10.
        return RangesKt.coerceIn(value, min, max);
    }
}
