package app.support

import kotlin.time.Duration

object TimeSpans {
    /**
     * Truncates toward zero: 1.9 ms gives 1 and -1.9 ms gives -1. An infinite duration gives
     * Long.MAX_VALUE or Long.MIN_VALUE.
     */
    @JvmStatic
    @JvmName("toWholeMillis")
    fun toWholeMillis(duration: Duration): Long = duration.inWholeMilliseconds
}
