package app.support

/** Tracks a list's current position; -1 when there is none. */
fun interface PositionTracker : PositionSource {
    /**
     * A fun interface, so a lambda that returns the position can stand in.
     */
    fun currentPosition(): Int
}
