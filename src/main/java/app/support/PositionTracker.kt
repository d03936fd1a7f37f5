package app.support

/** Tracks a list's current position; -1 when there is none. */
interface PositionTracker : PositionSource {
    fun currentPosition(): Int
}
