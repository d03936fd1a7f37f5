package app.support

import kotlin.time.Instant

object Timestamps {
    /**
     * nanos may lie outside 0..999_999_999 and is carried into the seconds: (10, 1_500_000_000) is
     * 11.5 s after the epoch.
     */
    fun fromEpoch(epochSeconds: Long, nanos: Int): Timestamp = Instant.fromEpochSeconds(epochSeconds, nanos)
}
